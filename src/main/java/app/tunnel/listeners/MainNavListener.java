package app.tunnel.listeners;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belnono.oktunneludp.R;
import com.belnono.tunnel.activities.OpenVPNClient;

public class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public static final int CONFIRM = 1;
    public static final int EXIT = 2;
    public static final int OPTION = 3;
    public final OpenVPNClient activity;

    public MainNavListener(OpenVPNClient activity){
        this.activity=activity;
    }

    // Each menu item opens its dialog.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case CONFIRM:
                new AlertDialog.Builder(activity, R.style.belnono_dialog)
                        .setMessage("Change the connection?")
                        .setPositiveButton("Yes", new ConfirmDialogListener(this))
                        .setNegativeButton("No", null)
                        .show();
                return true;
            case EXIT:
                new AlertDialog.Builder(activity, R.style.belnono_dialog)
                        .setMessage("Exit the app?")
                        .setPositiveButton("Exit", new ExitAppListener(this))
                        .setNegativeButton("Cancel", new DismissListener(this))
                        .setNeutralButton("Open", new LaunchIntentListener(this))
                        .show();
                return true;
            case OPTION:
                Dialog dialog = new Dialog(activity, R.style.belnono_dialog);
                LinearLayout layout = new LinearLayout(activity);
                Button show = new Button(activity);
                show.setText("Show");
                show.setOnClickListener(new EnableOptionListener(this, dialog));
                layout.addView(show);
                Button hide = new Button(activity);
                hide.setText("Hide");
                hide.setOnClickListener(new DisableOptionListener(this, dialog));
                layout.addView(hide);
                dialog.setContentView(layout);
                dialog.show();
                return true;
        }
        return false;
    }
}
