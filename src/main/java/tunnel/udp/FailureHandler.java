package tunnel.udp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FailureHandler implements Response.ErrorListener {
    public FailureHandler(TunnelProcessThread runner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
