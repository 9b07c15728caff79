package app.tunnel.listeners;

import android.app.Dialog;
import android.view.View;

import settings.Preferences;
import util.StringDecoder;

public class EnableOptionListener implements View.OnClickListener {
    public final MainNavListener holder;
    public final Dialog dialog;

    public EnableOptionListener(MainNavListener holder, Dialog dialog) {
        this.holder=holder;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        Preferences.Editor editor = holder.activity.preferences.edit();
        editor.putBoolean(StringDecoder.decode("", ""), true);
        editor.commit();
        holder.activity.optionView.setVisibility(View.VISIBLE);

        dialog.dismiss();
    }
}
