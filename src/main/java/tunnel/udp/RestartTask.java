package tunnel.udp;

public class RestartTask implements Runnable {

    public final TunnelProcessThread runner;

    public RestartTask(TunnelProcessThread runner){
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.interrupt();
        try {
            Thread.sleep(2000);
        } catch (InterruptedException ignored) {
        }
    }
}
