package app.tunnel.listeners;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belnono.tunnel.activities.OpenVPNClient;

public class MainNavListener implements BottomNavigationView.b_2 {
    public final OpenVPNClient activity;

    public MainNavListener(OpenVPNClient activity){
        this.activity=activity;
    }
}
