/*
 * Manual run of the whole path against a real proxy: it stores the payload through Cons, starts
 * IOpenVpn with a server_ip extra, then waits for the service to stop itself and prints whether it
 * did. Both values have defaults, and the test asserts nothing, so it passes whatever the proxy
 * does.
 */
package net.lorbemex.wixvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import net.lorbemex.wixvpn.core.Cons;
import net.lorbemex.wixvpn.core.IOpenVpn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/** The README's start: the host's part, with -Dpayload and -Dserver_ip. */
@RunWith(RobolectricTestRunner.class)
public class ProxyExample {

    @Test
    public void run() throws InterruptedException {
        // Sends Android log output to standard out so the proxy's answer lines show in the
        // console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Cons.regSharedPref(app, "payload", System.getProperty("payload", "CONNECT 127.0.0.1:8080 HTTP/1.0\r\n\r\n"));
        Intent intent = new Intent(app, IOpenVpn.class).putExtra("server_ip", System.getProperty("server_ip", "127.0.0.1"));
        ServiceController<IOpenVpn> service = Robolectric.buildService(IOpenVpn.class, intent).create().startCommand(0, 1);

        // 150 polls of 100 ms give about 15 seconds at most; the loop ends early once the service
        // has called stopSelf.
        for (int i = 0; i < 150 && !shadowOf(service.get()).isStoppedBySelf(); i++)
            Thread.sleep(100);
        System.out.println("IOpenVpn stopped itself: " + shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
