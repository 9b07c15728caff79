package archive;

import java.io.File;
import java.io.IOException;
import java.util.List;

import errors.ConfigException;
import model.FileHeader;
import net.lingala.zip4j.ZipFile;
import streams.ConfigInputStream;

// Reads the one entry of the config archive (a ZIP).
public class ConfigFileReader {
    public final ZipFile zip;
    public net.lingala.zip4j.model.FileHeader entry;
    public FileHeader header;

    public ConfigFileReader(File file) {
        zip = new ZipFile(file);
    }

    public void readHeader() throws ConfigException {
        try {
            List<net.lingala.zip4j.model.FileHeader> headers = zip.getFileHeaders();
            if (headers.isEmpty()) {
                throw new ConfigException("config archive has no entry");
            }
            entry = headers.get(0);
            header = new FileHeader(entry.isEncrypted() ? entry.getEncryptionMethod().name() : null);
        } catch (IOException e) {
            throw new ConfigException(e.getMessage());
        }
    }

    public ConfigInputStream openStream(String key) throws ConfigException {
        try {
            if (key != null) {
                zip.setPassword(key.toCharArray());
            }
            return new ConfigInputStream(zip.getInputStream(entry));
        } catch (IOException e) {
            throw new ConfigException(e.getMessage());
        }
    }
}
