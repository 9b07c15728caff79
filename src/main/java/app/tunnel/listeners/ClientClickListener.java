package app.tunnel.listeners;

import android.view.View;

import com.belnono.tunnel.activities.OpenVPNClient;

public class ClientClickListener implements View.OnClickListener {
    public final OpenVPNClient activity;

    public ClientClickListener(OpenVPNClient activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        OpenVPNClient.handleClick(activity);
    }
}
