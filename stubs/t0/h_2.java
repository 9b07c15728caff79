// Stand-in for the HTTP request library (not served here): a small working GET over HttpURLConnection.
package t0;

import s0.o_2;

// a GET request whose body goes to listener, or its error to errorListener
public class h_2 {
    public final String url;
    public final o_2.b_2 listener;
    public final o_2.a_2 errorListener;

    public h_2(String url, o_2.b_2 listener, o_2.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
