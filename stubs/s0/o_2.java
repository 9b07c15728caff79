// Stand-in for the HTTP request library (not served here): a small working GET over HttpURLConnection.
package s0;

public class o_2 {
    // error listener
    public interface a_2 {
        void a(r error);
    }

    // response listener: the body
    public interface b_2 {
        void a(Object response);
    }
}
