package model;

public class FileHeader {
    // The entry's encryption method; null when the entry is not encrypted.
    public final String key;

    public FileHeader(String key) {
        this.key = key;
    }
}
