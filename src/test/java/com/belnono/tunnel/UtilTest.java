/*
 * Covers small helpers: reading an entry from a zip archive, a bounded object pool and its
 * companions, modular sums, byte and rate texts, and the certificate provider's Binder proxy. Each
 * test builds its inputs in place, such as a zip written into a JUnit temporary folder or a local
 * Binder that echoes back what the proxy wrote. Results therefore depend only on the code under
 * test.
 */
package com.belnono.tunnel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.belnono.ovpn3.api.ExternalCertificateProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archive.ConfigFileReader;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderUtil;
import pool.ObjectPool;
import pool.Pair;
import pool.SynchronizedPool;
import settings.TrafficStats;
import util.RateFormatter;
import util.StringDecoder;
import util2.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void configArchiveEntryIsRead() throws Exception {
        File file = folder.newFile("config.zip");
        // The archive is written with java.util.zip and read back with the zip4j-based reader.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write("{\"servers\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        ConfigFileReader reader = new ConfigFileReader(file);
        // readHeader runs before zipModel is used to look up file headers.
        reader.readHeader();
        assertEquals("{\"servers\":[]}", new String(reader.getInputStream(HeaderUtil.getFileHeader(reader.zipModel, "config.json")).readAllBytes(), StandardCharsets.UTF_8));
        try {
            // Asking for a name that is not in the archive must end in a ZipException.
            reader.getInputStream(HeaderUtil.getFileHeader(reader.zipModel, "other.json"));
            fail();
        } catch (ZipException expected) {
        }
    }

    @Test
    public void poolKeepsInstancesUpToCapacity() {
        // Capacity 2: acquire on an empty pool gives null, and a third release is refused with
        // false. Releasing an instance that is already pooled throws. Acquire hands back the last
        // released first, so b and then a.
        SynchronizedPool<String> pool = new SynchronizedPool<>(2);
        String a = "a", b = "b";
        assertNull(pool.acquire());
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        assertFalse(pool.release("c"));
        try {
            pool.release(a);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        try {
            new ObjectPool(0, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The items of ObjectPool(2, 2) is a DecimalFormat with grouping and exactly two fraction
        // digits: 1234.5 gives "1,234.50".
        assertEquals("1,234.50", ((java.text.DecimalFormat) new ObjectPool(2, 2).items).format(1234.5));
        assertEquals(new Pair<>(null, "x"), new Pair<>(null, "x"));
        // A null second part adds nothing to the hash: ("k", null) hashes the same as "k".
        assertEquals(new Pair<>("k", null).hashCode(), "k".hashCode());
    }

    @Test
    public void commonUtilsModuloNeverNegative() {
        // The first three arguments sum to -3. The expected 1 is -3 taken modulo 4 into the range
        // 0..3, where Java's % would give -3. Likewise 5+4+2 = 11 gives 3, and -4 gives 0.
        assertEquals(1, CommonUtils.sumModulo(-5, 1, 1, 4));
        assertEquals(3, CommonUtils.sumModulo(5, 4, 2, 4));
        assertEquals(0, CommonUtils.sumModulo(-4, 0, 0, 4));
        assertEquals("ab", CommonUtils.concat("a", "b"));
        assertEquals("AES", CommonUtils.typeName(4));
        // An unknown code is expected to give the text "null".
        assertEquals("null", CommonUtils.typeName(9));
    }

    @Test
    public void trafficTextsUseUnits() {
        TrafficStats.Meter meter = new TrafficStats.Meter();
        // Without the flag, units are powers of 1024: 1536 = 1.5 × 1024 gives "1.5 KB". With it,
        // units are powers of 1000: 1500 gives "1.5 kB". Values under one unit print as whole
        // bytes.
        assertEquals("512 B", meter.formatBytes(512, false));
        assertEquals("1.5 KB", meter.formatBytes(1536, false));
        assertEquals("2.0 MB", meter.formatBytes(2L << 20, false));
        assertEquals("1.5 kB", meter.formatBytes(1500, true));
        assertEquals("3.0 GB", meter.formatBytes(3L << 30, false));
        assertEquals("1.5 KB/s", RateFormatter.formatRate(1536));
        // tx keeps the last amount added and txTotal the running sum: 100 then 50 gives 50 and
        // 150.
        meter.addTx(100);
        meter.addTx(50);
        assertEquals(50, meter.tx);
        assertEquals(150, meter.txTotal);
    }

    @Test
    public void certificateProviderProxyTalksOverBinder() throws Exception {
        String descriptor = StringDecoder.decode("", "");
        // Stands in for the remote side. It checks the interface token, reads the fields in the
        // order the proxy wrote them, and replies with the transaction code, type, byte count and
        // any bundle alias joined into one text.
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                String type = data.readString();
                byte[] bytes = data.createByteArray();
                // For code 4 an int flag comes first, 1 when a Bundle follows and 0 for null,
                // which is why a null bundle gives "4PEM0".
                String extra = code == 4 && data.readInt() == 1 ? Bundle.CREATOR.createFromParcel(data).getString("alias") : "";
                // The proxy reads the exception header before the result, so it has to be written
                // first.
                reply.writeNoException();
                reply.writeByteArray((code + type + bytes.length + extra).getBytes());
                return true;
            }
        };
        ExternalCertificateProvider provider = new ExternalCertificateProvider.Stub.Proxy(binder);
        // signData goes out as code 1: "RSA" with 3 bytes gives "1RSA3".
        assertArrayEquals("1RSA3".getBytes(), provider.signData("RSA", new byte[3]));
        Bundle meta = new Bundle();
        meta.putString("alias", "me");
        assertArrayEquals("4PEM2me".getBytes(), provider.getCertificate("PEM", new byte[2], meta));
        assertArrayEquals("4PEM0".getBytes(), provider.getCertificate("PEM", new byte[0], null));
    }
}
