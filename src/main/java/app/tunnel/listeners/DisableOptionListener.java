package app.tunnel.listeners;

import android.app.Dialog;
import android.view.View;

import settings.Preferences;
import util.StringDecoder;

public class DisableOptionListener implements View.OnClickListener {
    public final MainNavListener holder;
    public final Dialog dialog;

    public DisableOptionListener(MainNavListener holder, Dialog dialog) {
        this.holder=holder;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        Preferences.Editor editor = holder.activity.preferences.edit();
        editor.putBoolean(StringDecoder.decode("", ""), false);
        editor.commit();
        holder.activity.optionView.setVisibility(View.GONE);

        dialog.dismiss();
    }
}
