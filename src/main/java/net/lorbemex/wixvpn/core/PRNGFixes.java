/*
 * On API levels 16 to 18 only, installs a provider in first place whose SHA1PRNG is served from
 * /dev/urandom; on any other level apply() changes nothing. URandomProvider maps that algorithm
 * name to the URandomSecureRandom class by name, and the Java security framework creates an
 * instance of it whenever a SecureRandom comes from this provider.
 */
package net.lorbemex.wixvpn.core;

import android.os.Build;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Provider;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * @description on Android 4.1-4.3 the default SecureRandom may be badly seeded, so there a provider
 * that reads /dev/urandom goes ahead of all others; later versions need nothing
 */
public final class PRNGFixes {

    public static void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
            return;
        // Position 1 ranks it ahead of every other provider, so a plain new SecureRandom() picks
        // it; a second call installs nothing, as insertProviderAt returns -1 for a provider name
        // already present.
        Security.insertProviderAt(new URandomProvider(), 1);
    }

    static class URandomProvider extends Provider {
        URandomProvider() {
            super("URandomPRNG", 1.0, "SecureRandom reading /dev/urandom");
            put("SecureRandom.SHA1PRNG", URandomSecureRandom.class.getName());
        }
    }

    public static class URandomSecureRandom extends SecureRandomSpi {

        @Override
        protected void engineSetSeed(byte[] seed) {
            // /dev/urandom keeps its own entropy pool.
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            // Each call opens a fresh stream; readFully fills the whole array or throws, so a
            // partly filled buffer is never returned.
            try (DataInputStream in = new DataInputStream(new FileInputStream("/dev/urandom"))) {
                in.readFully(bytes);
            } catch (IOException e) {
                // SecurityException is unchecked, so the failure can leave nextBytes, whose
                // signature allows no IOException.
                throw new SecurityException("Cannot read /dev/urandom", e);
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            byte[] seed = new byte[numBytes];
            // Seeds come from the same /dev/urandom read as ordinary random bytes.
            engineNextBytes(seed);
            return seed;
        }
    }
}
