package app.tunnel.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.belnono.oktunneludp.R;

import util.StringDecoder;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final MainNavListener holder;

    public ConfirmDialogListener(MainNavListener holder) {
        this.holder=holder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity, R.style.belnono_dialog);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(StringDecoder.decode("",""));
        builder.setMessage(StringDecoder.decode("",""));
        builder.setPositiveButton(StringDecoder.decode("",""), new ClientDialogListener(holder.activity));
        builder.setNegativeButton(StringDecoder.decode("",""), null);
        builder.show();
    }

}
