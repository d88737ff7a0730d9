/*
 * Stand-in for the app's decoder of its hidden strings. It decodes nothing: d returns its argument
 * as it stands, so the embedded profile is plain JSON whose field names are the keys of Cons.
 */
package net.lorbemex.wixvpn.core;

public class ServiceConnector {

    public static String d(String value) {
        return value;
    }
}
