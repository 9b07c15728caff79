package settings;

public class TextDecoder {
    public interface Handler {
    }

    public static Handler handler;

    // Hidden text stays hidden: it is handed back as it is.
    public static String decode(String text) {
        return text;
    }
}
