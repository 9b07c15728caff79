package tunnel.udp;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.belnono.oktunneludp.R;
import com.belnono.tunnel.service.UDPService;

import settings.OutputReader;
import settings.SettingsStore;

import java.io.File;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import util.StringDecoder;

import notice.Channels;
import notice.StatusChecker;

public class TunnelProcessThread extends Thread {
    public UDPService service;
    public File configFile;
    public Process tunnelProcess;
    public Context context;
    public SettingsStore settings;
    public OutputReader outputReader;
    public OutputReader errorReader;

    public TunnelProcessThread(Context ctx, UDPService _service) {
        context = ctx;
        service = _service;
        settings = new SettingsStore(ctx);
    }

    public synchronized void interrupt() {
        if (outputReader != null) {
            outputReader.stopped = true;
            outputReader.interrupt();
            outputReader = null;
        }
        if (errorReader != null) {
            errorReader.stopped = true;
            errorReader.interrupt();
            errorReader = null;
        }
        if (tunnelProcess != null) {
            tunnelProcess.destroy();
            tunnelProcess = null;
        }
        if (configFile != null) {
            if (configFile.exists())
                configFile.delete();
        }
        super.interrupt();
    }

    @Override
    public void run() {
        String serverIP = settings.getRegion();
        InetAddress[] results = new InetAddress[0];
        try {
            results = InetAddress.getAllByName(serverIP);
        } catch (UnknownHostException ignored) {
        }

        // Uses the first IPv4 address; without one the lookup fails here and may trigger a restart
        try {
            Inet4Address addr = null;
            for (InetAddress address : results) {
                if (address instanceof Inet4Address) {
                    addr = (Inet4Address) address;
                    break;
                }
            }
            serverIP = addr.getHostAddress();
        } catch (Exception err) {
            if (String.valueOf(err).contains(StringDecoder.decode("", ""))) {
                new Thread(new RestartTask(this)).start();
            }
        }

        String serverEndpoint = serverIP + StringDecoder.decode("", "");
        String secondArg = StringDecoder.decode("", "");
        String thirdArg = StringDecoder.decode("", "");
        String fourthArg = StringDecoder.decode("", "");
        String fifthArg = StringDecoder.decode("", "");
        String sixthArg = StringDecoder.decode("", "");
        String ninthArg = StringDecoder.decode("", "");
        String tenthArg = StringDecoder.decode("", "");
        String seventhArg = StringDecoder.decode("", "");

        String configTemplate = String.format(StringDecoder.decode("", ""),
                serverEndpoint,
                secondArg,
                thirdArg,
                fourthArg,
                fifthArg,
                sixthArg,
                seventhArg,
                "",
                ninthArg,
                tenthArg);

        configTemplate = configTemplate.replace("\n", "");
        String path = context.getFilesDir().getPath();
        configFile = new File(path, StringDecoder.decode("", ""));
        boolean writeError = false;
        try {
            PrintWriter out = new PrintWriter(configFile);
            out.println(configTemplate);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            writeError = true;
        }
        if (!writeError) {
            String binPath = new File(context.getApplicationInfo().nativeLibraryDir, StringDecoder.decode("", "")).getAbsolutePath();
            String[] cmd = {binPath, StringDecoder.decode("", ""), StringDecoder.decode("", ""), configFile.getAbsolutePath()};
            OutputReader.LineListener lineListener = new OutputReader.LineListener() {
                @Override
                public void onLine(String line) {
                    if (line.contains(StringDecoder.decode("", ""))) {
                        StatusChecker.showNotice(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                R.string.app_name, Channels.ALERT);
                        String requestID = settings.getDeviceId();
                        String message = StringDecoder.decode("", "");
                        message = String.format(message,
                                requestID,
                                settings.getAccountName(),
                                Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", "")),
                                Build.MODEL);
                        StringRequest testRequest = new StringRequest(message, new ResultHandler(TunnelProcessThread.this), new FailureHandler(TunnelProcessThread.this));
                        Volley.newRequestQueue(context).add(testRequest);
                    } else if (line.contains(StringDecoder.decode("", "")) || line.contains(StringDecoder.decode("", ""))) {

                    } else if (line.contains(StringDecoder.decode("", ""))) {
                        new Thread(new RestartTask(TunnelProcessThread.this)).start();
                    } else if (line.contains(StringDecoder.decode("", ""))) {

                    } else {

                    }
                };
            };
            try {
                ProcessBuilder processBuilder = new ProcessBuilder();
                Process process;
                synchronized (this) {
                    if (isInterrupted()) {
                        interrupt();
                        return;
                    }
                    process = tunnelProcess = processBuilder.command(cmd).redirectErrorStream(true).start();
                    outputReader = new OutputReader(tunnelProcess.getInputStream(), lineListener);
                    errorReader = new OutputReader(tunnelProcess.getErrorStream(), lineListener);
                    outputReader.stopped = false;
                    outputReader.start();
                    errorReader.stopped = false;
                    errorReader.start();
                }
                process.waitFor();
            } catch (Exception ignored) {
            }

        } else
            interrupt();
    }
}
