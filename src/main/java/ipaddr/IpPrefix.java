/*
 * Parses dotted IPv4 text into a 32-bit value held in a long, masks it to the prefix, and formats
 * such values back into dotted text.
 */
package ipaddr;

// An IPv4 prefix: the address with its host bits cleared, and the prefix length.
public class IpPrefix {
    public final long address;
    public final int prefixLength;

    public IpPrefix(String address, int prefixLength, int n) {
        // The -1 limit keeps empty trailing parts, so "1.2.3." splits into four parts and then
        // fails the digit check.
        String[] parts = address == null ? new String[0] : address.split("\\.", -1);
        if (parts.length != 4 || prefixLength < 0 || prefixLength > 32) {
            throw new IllegalArgumentException("not an IPv4 prefix: " + address + "/" + prefixLength);
        }
        long value = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                throw new IllegalArgumentException("not an IPv4 address: " + address);
            }
            value = (value << 8) | Integer.parseInt(part);
        }
        this.prefixLength = prefixLength;
        this.address = value & ~((1L << (32 - prefixLength)) - 1) & 0xffffffffL;
    }

    public long last() {
        return address + (1L << (32 - prefixLength)) - 1;
    }

    @Override
    public String toString() {
        return format(address);
    }

    public static String format(long address) {
        return (address >> 24) + "." + ((address >> 16) & 255) + "." + ((address >> 8) & 255) + "." + (address & 255);
    }
}
