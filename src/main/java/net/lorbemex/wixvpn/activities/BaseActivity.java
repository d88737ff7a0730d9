/*
 * Activity base class that checks whether the device reports the television UI mode and, if so,
 * requests the options-panel window feature before the activity is created.
 */
package net.lorbemex.wixvpn.activities;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

/**
 * @description for the app to work on android tv
 */
public class BaseActivity extends Activity {

    private boolean isAndroidTV()
    {
        UiModeManager uiModeManager = (UiModeManager)getSystemService(UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType()==Configuration.UI_MODE_TYPE_TELEVISION)
            return true;
        else
            return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this check runs ahead
        // of super.onCreate and any setContentView in subclasses.
        if(isAndroidTV())
        {
            requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        }
        super.onCreate(savedInstanceState);
    }
}
