// Stand-in for the HTTP request library (not served here): a small working GET over HttpURLConnection.
package s0;

// a failed request
public class r extends Exception {
    public r(Throwable cause) {
        super(cause);
    }
}
