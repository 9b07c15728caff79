/*
 * Collects included and excluded IPv4 prefixes as Route entries and turns them into the prefix
 * list to install: included ranges are merged, excluded ones cut out, and what remains is split
 * into aligned prefixes.
 */
package net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import ipaddr.IpPrefix;

// Prefixes to route through the tunnel (included) or around it (excluded).
public class RouteTable {
    public final List<Route> entries = new ArrayList<>();

    public static class Route {
        public final IpPrefix prefix;
        public final boolean included;
        public final int prefixLength;

        public Route(IpPrefix prefix, boolean included) {
            this.prefix = prefix;
            this.included = included;
            this.prefixLength = prefix.prefixLength;
        }

        public InetAddress address() throws UnknownHostException {
            return InetAddress.getByName(prefix.toString());
        }

        // The two share an address.
        public boolean overlaps(Route other) {
            return prefix.address <= other.prefix.last() && other.prefix.address <= prefix.last();
        }

        @Override
        public String toString() {
            return prefix + "/" + prefixLength;
        }
    }

    public List<Route> filter(boolean included) {
        List<Route> routes = new ArrayList<>();
        for (Route route : entries) {
            if (route.included == included) {
                routes.add(route);
            }
        }
        return routes;
    }

    // The included space less the excluded prefixes, as the fewest prefixes that cover it.
    public List<Route> getRoutes() {
        List<long[]> ranges = new ArrayList<>();
        for (Route route : filter(true)) {
            ranges.add(new long[]{route.prefix.address, route.prefix.last()});
        }
        // Sorting by start lets one pass merge, comparing each range with the last merged one
        // alone.
        ranges.sort((a, b) -> Long.compare(a[0], b[0]));
        List<long[]> merged = new ArrayList<>();
        for (long[] range : ranges) {
            long[] last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (last != null && range[0] <= last[1] + 1) {
                last[1] = Math.max(last[1], range[1]);
            } else {
                merged.add(range);
            }
        }
        for (Route excluded : filter(false)) {
            List<long[]> rest = new ArrayList<>();
            for (long[] range : merged) {
                long start = excluded.prefix.address, end = excluded.prefix.last();
                // A range untouched by the excluded prefix is kept whole; otherwise up to two
                // pieces survive, one before its start and one after its end.
                if (end < range[0] || start > range[1]) {
                    rest.add(range);
                    continue;
                }
                if (range[0] < start) {
                    rest.add(new long[]{range[0], start - 1});
                }
                if (range[1] > end) {
                    rest.add(new long[]{end + 1, range[1]});
                }
            }
            merged = rest;
        }
        List<Route> routes = new ArrayList<>();
        for (long[] range : merged) {
            long start = range[0];
            while (start <= range[1]) {
                // The block at start can be no larger than start's alignment; the cap at 32
                // handles start 0, whose trailing-zero count is 64.
                int bits = Math.min(32, Long.numberOfTrailingZeros(start));
                while (start + (1L << bits) - 1 > range[1]) {
                    bits--;
                }
                routes.add(new Route(new IpPrefix(IpPrefix.format(start), 32 - bits, 1), true));
                start += 1L << bits;
            }
        }
        return routes;
    }
}
