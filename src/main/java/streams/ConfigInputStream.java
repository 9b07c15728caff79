package streams;

import java.io.FilterInputStream;
import java.io.InputStream;

// The bytes of the config archive's entry.
public class ConfigInputStream extends FilterInputStream {
    public ConfigInputStream(InputStream in) {
        super(in);
    }
}
