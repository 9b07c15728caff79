/*
 * Opens a ZIP file read-only through zip4j and parses all its headers into a ZipModel; zipModel
 * stays null until readHeader has run, and each call opens and closes its own file handle.
 */
package archive;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.headers.HeaderReader;
import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.util.InternalZipConstants;

// The config archive (a ZIP), with its headers read into zipModel.
public class ConfigFileReader extends ZipFile {
    public ZipModel zipModel;

    public ConfigFileReader(File file) {
        super(file);
    }

    public void readHeader() throws IOException {
        try (RandomAccessFile archive = new RandomAccessFile(getFile(), "r")) {
            // A failed read leaves zipModel unchanged, because the field is assigned only after
            // readAllHeaders returns.
            zipModel = new HeaderReader().readAllHeaders(archive, new Zip4jConfig(null, InternalZipConstants.BUFF_SIZE, true));
        }
    }
}
