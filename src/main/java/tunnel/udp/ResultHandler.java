package tunnel.udp;

import org.json.JSONObject;

import s0.o_2;

import util.StringDecoder;

public class ResultHandler implements o_2.b_2 {
    public final TunnelProcessThread runner;

    public ResultHandler(TunnelProcessThread runner) {
        this.runner = runner;
    }

    @Override
    public void a(Object response) {
        String remote = (String)response;
        try {
            JSONObject data = new JSONObject(remote);
            String status = data.getString(StringDecoder.decode("", ""));
            if (status.equals(StringDecoder.decode("", "")) || data.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                runner.service.stopVpn();
            }
        } catch (Exception ignored) {
        }
    }
}
