package tunnel.udp;

import org.json.JSONObject;

import com.android.volley.Response;

import util.StringDecoder;

public class ResultHandler implements Response.Listener<String> {
    public final TunnelProcessThread runner;

    public ResultHandler(TunnelProcessThread runner) {
        this.runner = runner;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response);
            String status = data.getString(StringDecoder.decode("", ""));
            if (status.equals(StringDecoder.decode("", "")) || data.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                runner.service.stopVpn();
            }
        } catch (Exception ignored) {
        }
    }
}
