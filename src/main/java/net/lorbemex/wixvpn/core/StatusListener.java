/*
 * On API 21 and later, registers a ConnectivityManager callback matching only networks with VPN
 * transport, setting the shared static Constants.isVPNConnected to true when such a network
 * appears and to false when one is lost. Nothing happens until init is called with a Context;
 * below API 21 the flag is never changed here.
 */
package net.lorbemex.wixvpn.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

/**
 * @description keeps Constants.isVPNConnected in step with the system's VPN network
 */
public class StatusListener {

    public void init(Context context) {
        // Network callbacks exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            registerVpnCallback(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void registerVpnCallback(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // removeCapability(NOT_VPN) is needed because a new NetworkRequest carries NOT_VPN by
        // default, which would exclude every VPN network.
        NetworkRequest vpn = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build();
        // No reference to the callback is kept, so this code cannot unregister it; it lasts as
        // long as the process.
        cm.registerNetworkCallback(vpn, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Constants.isVPNConnected = true;
            }

            @Override
            public void onLost(Network network) {
                Constants.isVPNConnected = false;
            }
        });
    }
}
