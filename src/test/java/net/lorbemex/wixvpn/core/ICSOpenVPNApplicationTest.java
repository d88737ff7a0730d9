/*
 * Checks what the manifest's application sets up when Robolectric creates it for each test: two
 * notification channels, a VPN network callback that drives Constants.isVPNConnected, and
 * PRNGFixes. The PRNG test moves SDK_INT to 18 and removes the provider it added afterwards, so
 * later tests in the same JVM see the usual level and providers.
 */
package net.lorbemex.wixvpn.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.os.Build;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import net.lorbemex.wixvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;

/** The application that Robolectric creates from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ICSOpenVPNApplicationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Compares name and description with the string resources and importance with the given level,
     * so reworded resources keep the test passing while a changed id or importance fails it.
     */
    private void assertChannel(String id, int name, int description, int importance) {
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel(id);
        assertEquals(app.getString(name), channel.getName());
        assertEquals(app.getString(description), channel.getDescription());
        assertEquals(importance, channel.getImportance());
    }

    @Test
    public void createsBothNotificationChannels() {
        assertTrue(app instanceof ICSOpenVPNApplication);
        assertChannel("openvpn_bg", R.string.channel_name_background,
                R.string.channel_description_background, NotificationManager.IMPORTANCE_MIN);
        assertChannel("openvpn_newstat", R.string.channel_name_status,
                R.string.channel_description_status, NotificationManager.IMPORTANCE_DEFAULT);
    }

    @Test
    public void followsTheVpnNetwork() {
        // Takes whichever callback was registered first; the test expects the application to have
        // registered the VPN one.
        ConnectivityManager.NetworkCallback callback =
                shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
        // Any network id serves, as the callbacks shown in StatusListener ignore their Network
        // argument.
        callback.onAvailable(ShadowNetwork.newInstance(7));
        assertTrue(Constants.isVPNConnected);
        callback.onLost(ShadowNetwork.newInstance(7));
        assertFalse(Constants.isVPNConnected);
    }

    @Test
    public void prngFixesInstallUrandomOnJellyBeanOnly() {
        Provider[] before = Security.getProviders();
        PRNGFixes.apply();
        // The test SDK is above 18 (notification channels need API 26), so apply() must leave the
        // provider list unchanged.
        assertArrayEquals(before, Security.getProviders());

        int sdk = Build.VERSION.SDK_INT;
        // 18 is JELLY_BEAN_MR2, the top of the range PRNGFixes acts on.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            PRNGFixes.apply();
            SecureRandom random = new SecureRandom();
            // A default SecureRandom comes from the first provider offering one, so after the
            // insert it must be URandomPRNG; nextBytes then really reads /dev/urandom.
            assertEquals("URandomPRNG", random.getProvider().getName());
            random.nextBytes(new byte[16]);
        } finally {
            // Runs even when an assertion fails, so no other test inherits the extra provider or
            // the changed SDK level.
            Security.removeProvider("URandomPRNG");
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
