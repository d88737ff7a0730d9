/*
 * Activity that, once created, asks Android to stop OpenVPNService and then finishes at once, so
 * it never stays on screen.
 */
package net.lorbemex.wixvpn.activities;

import android.content.Intent;
import android.os.Bundle;

import net.lorbemex.wixvpn.core.OpenVPNService;

/**
 * @description stops OpenVPNService and closes
 */
public class DisconnectVPN extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopService(new Intent(this, OpenVPNService.class));
        finish();
    }
}
