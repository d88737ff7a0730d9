package net.lorbemex.wixvpn.core;

import android.net.VpnService;

/**
 * @description the app's VpnService; IOpenVpn and DisconnectVPN find and stop it
 */
public class OpenVPNService extends VpnService {
}
