package app.tunnel.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import util.StringDecoder;

public class LaunchIntentListener implements DialogInterface.OnClickListener {
    public final MainNavListener holder;

    public LaunchIntentListener(MainNavListener holder) {
        this.holder=holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.addCategory(StringDecoder.decode("", ""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.activity.startActivity(intent);
    }
}
