/*
 * Checks that, with the UI mode set to television, DisconnectVPN still creates, asks for
 * OpenVPNService to be stopped and finishes.
 */
package net.lorbemex.wixvpn.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.res.Configuration;

import net.lorbemex.wixvpn.core.OpenVPNService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** BaseActivity's television branch, through DisconnectVPN. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void opensAndWorksOnTelevision() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so any mode check during onCreate already sees
        // television.
        shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Activity activity = Robolectric.buildActivity(DisconnectVPN.class).create().get();

        assertEquals(Configuration.UI_MODE_TYPE_TELEVISION, activity.getSystemService(UiModeManager.class).getCurrentModeType());
        // getNextStoppedService removes and returns the oldest recorded stopService intent, which
        // here is the one DisconnectVPN sent.
        assertEquals(new ComponentName(app, OpenVPNService.class), shadowOf(app).getNextStoppedService().getComponent());
        assertTrue(activity.isFinishing());
    }
}
