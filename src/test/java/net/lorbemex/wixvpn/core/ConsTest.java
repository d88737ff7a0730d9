/*
 * Reads the embedded profile in Global through Cons, covering server names and entries, entries of
 * the second array and the version string, then round-trips a stored setting. Expected values
 * follow the entries of Global.NOPIE_BINARY_PROFILE in their order, so editing that profile means
 * editing these tests.
 */
package net.lorbemex.wixvpn.core;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.Arrays;

import net.lorbemex.wixvpn.model.Dalviks;
import net.lorbemex.wixvpn.model.Dialog_Builder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The embedded profile and the stored settings. */
@RunWith(RobolectricTestRunner.class)
public class ConsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void serverList() {
        assertEquals(Arrays.asList("Local 1", "Local 2"), Cons.GSD(ctx));
    }

    @Test
    public void serverDetails() {
        // Index 1 is the second server; index 2 is one past the end, and GSD then gives an empty
        // Dialog_Builder instead of throwing.
        Dialog_Builder second = Cons.GSD(ctx, 1);
        assertEquals("127.0.0.2", second.getIp());
        assertEquals("Local 2", second.getServer());

        Dialog_Builder missing = Cons.GSD(ctx, 2);
        assertNull(missing.getIp());
        assertNull(missing.getServer());
    }

    @Test
    public void networkList() {
        assertEquals(Arrays.asList("Direct", "Proxy"), Cons.GND(ctx));
    }

    @Test
    public void networkValues() {
        Dalviks first = Cons.GND(ctx, 0);
        assertEquals("p1", first.getP());
        assertEquals("m1", first.getM());
        assertEquals("Direct", first.getN());

        // A negative index likewise yields a Dalviks whose fields were never set.
        Dalviks missing = Cons.GND(ctx, -1);
        assertNull(missing.getP());
        assertNull(missing.getM());
        assertNull(missing.getN());
    }

    @Test
    public void versionName() {
        assertEquals("1.0", Cons.GVN(ctx));
    }

    @Test
    public void storedSettings() {
        Cons.regSharedPref(ctx, "payload", "GET / HTTP/1.0\r\n\r\n");
        assertEquals("GET / HTTP/1.0\r\n\r\n", Cons.getSharedPref(ctx, "payload"));
        // A key never stored reads back as an empty string, not null.
        assertEquals("", Cons.getSharedPref(ctx, "never_stored"));
    }
}
