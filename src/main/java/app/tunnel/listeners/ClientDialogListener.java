/*
 * Dialog button listener that ignores which button was pressed and hands its activity to
 * OpenVPNClient.handleClick, which stops a running tunnel or starts one.
 */
package app.tunnel.listeners;

import android.content.DialogInterface;

import com.belnono.tunnel.activities.OpenVPNClient;

public class ClientDialogListener implements DialogInterface.OnClickListener {
    public final OpenVPNClient activity;

    public ClientDialogListener(OpenVPNClient activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OpenVPNClient.handleClick(activity);
    }
}
