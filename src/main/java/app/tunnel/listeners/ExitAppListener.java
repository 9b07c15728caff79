package app.tunnel.listeners;

import android.content.DialogInterface;

public class ExitAppListener implements DialogInterface.OnClickListener {
    public final MainNavListener holder;

    public ExitAppListener(MainNavListener holder)
    {
        this.holder=holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        holder.activity.finishAndRemoveTask();
        System.exit(0);
    }
}
