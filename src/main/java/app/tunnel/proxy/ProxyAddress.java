package app.tunnel.proxy;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.http.HttpHost;

public class ProxyAddress extends InetSocketAddress
{
    public final HttpHost host;

    public ProxyAddress(HttpHost host, InetAddress addr, int port)
    {
        super(addr, port);
        this.host = host;
    }

    @Override
    public String toString()
    {
        return host.getHostName() + ":" + getPort();
    }
}
