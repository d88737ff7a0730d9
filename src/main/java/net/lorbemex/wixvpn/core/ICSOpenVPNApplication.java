/*
 * Sets up the application process. It applies PRNGFixes first. On Android 8 and later it then
 * registers two notification channels: a quiet background channel with minimal importance and no
 * lights, and a status channel with default importance and blue lights. Finally it creates a
 * StatusListener, initialises it with the application context, and keeps it in a field for the
 * life of the process.
 */
package net.lorbemex.wixvpn.core;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import net.lorbemex.wixvpn.R;

/**
 * @description ics-openvpn application instance
 */
public class ICSOpenVPNApplication extends Application {

    /**
     * Holding the listener in the Application keeps it referenced for as long as the process
     * lives.
     */
    private StatusListener mStatus;


    @Override
    public void onCreate() {
        super.onCreate();
        // This call runs before any other setup in onCreate.
        PRNGFixes.apply();
        // NotificationChannel exists only from API 26, so older versions skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannels();

        mStatus= new StatusListener();
        mStatus.init(getApplicationContext());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannels() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Create channel to show notifications.
        String channelId = "openvpn_bg";
        // Notifications must name the id given here to appear in this channel.
        String channelName = getString(R.string.channel_name_background);
        NotificationChannel mChannel =  new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_MIN);
        mChannel.setDescription(getString(R.string.channel_description_background));
        mChannel.enableLights(false);
        mChannel.setLightColor(Color.DKGRAY);
        // Creating a channel whose id already exists only updates its name and description, so
        // repeating this on every launch is harmless.
        mNotificationManager.createNotificationChannel(mChannel);


        // Create channel to show notifications.
        String channelNewStatusId = "openvpn_newstat";
        String channelNewStatusName = getString(R.string.channel_name_status);
        NotificationChannel mChannelNewStatus =  new NotificationChannel(channelNewStatusId, channelNewStatusName,
                NotificationManager.IMPORTANCE_DEFAULT);
        mChannelNewStatus.setDescription(getString(R.string.channel_description_status));
        mChannelNewStatus.enableLights(true);
        mChannelNewStatus.setLightColor(Color.BLUE);
        mNotificationManager.createNotificationChannel(mChannelNewStatus);
    }



}
