package tunnel.udp;

import s0.o_2;
import s0.r;

public class FailureHandler implements o_2.a_2 {
    public FailureHandler(TunnelProcessThread runner) {
    }

    @Override
    public void a(r error) {

    }
}
