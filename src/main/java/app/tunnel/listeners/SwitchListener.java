package app.tunnel.listeners;

import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.view.SwitchButton;

public class SwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final OpenVPNClient activity;

    public SwitchListener(OpenVPNClient activity)
    {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        activity.tunnelMode.udp = isChecked;
    }
}
