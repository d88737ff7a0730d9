/*
 * Runs IOpenVpn end to end and reads its results from the log tag sandy. Each test stores PAYLOAD
 * and starts the service with server_ip 127.0.0.2. The proxy runs as one task on a single-thread
 * executor and returns the bytes it read, so waiting on that Future shows the connection is up.
 * closeProxy runs after every test and releases both sockets so the next test can bind the same
 * port.
 */
package net.lorbemex.wixvpn.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.*;

import net.lorbemex.wixvpn.activities.DisconnectVPN;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/**
 * Proxy connection, service end, disconnect, kill and a second start, with a small proxy on 127.0.0.2 at the
 * port that IOpenVpn fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class IOpenVpnTest {

    private static final String PAYLOAD = "CONNECT 127.0.0.1:443 HTTP/1.0\r\n\r\n";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ServerSocket proxy;
    private Socket client;

    @After
    public void closeProxy() throws Exception {
        // shutdownNow alone does not free a task blocked in accept or read; closing the sockets
        // below does, and the resulting exception ends up in a Future nobody reads.
        executor.shutdownNow();
        if (client != null) client.close();
        if (proxy != null) proxy.close();
    }

    /** Accepts one connection, reads the payload, writes the answer (if any) and closes if asked. */
    private Future<String> proxy(String answer, boolean close) throws Exception {
        // Binding fails if the port is still held, which is why closeProxy must close the server
        // socket after each test.
        proxy = new ServerSocket(8080, 1, InetAddress.getByName("127.0.0.2"));
        return executor.submit(() -> {
            client = proxy.accept();
            // The proxy reads exactly PAYLOAD.length() bytes, so the payload must stay ASCII for
            // that to equal its UTF-8 byte count.
            byte[] payload = new byte[PAYLOAD.length()];
            new DataInputStream(client.getInputStream()).readFully(payload);
            if (answer != null) client.getOutputStream().write(answer.getBytes("UTF-8"));
            // Left open, the connection keeps the runner blocked in readLine, with its running
            // flag still true.
            if (close) client.close();
            return new String(payload, "UTF-8");
        });
    }

    private ServiceController<IOpenVpn> start() {
        Cons.regSharedPref(app, "payload", PAYLOAD);
        Intent intent = new Intent(app, IOpenVpn.class).putExtra("server_ip", "127.0.0.2");
        return Robolectric.buildService(IOpenVpn.class, intent).create().startCommand(0, 1);
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), for a sandy message that starts with
     * prefix and returns the first match or null. Each poll scans the log from the start, so a
     * matching line from earlier in the test is found again.
     */
    private static String logged(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sandy"))
                if (item.msg.startsWith(prefix)) return item.msg;
        return null;
    }

    @Test
    public void stopsItselfOnceTheProxyEstablishesTheConnection() throws Exception {
        // The connection stays open, so stopping must come from the 200 answer alone, not from a
        // close.
        Future<String> received = proxy("HTTP/1.0 200 Connection established\r\n\r\n", false);
        IOpenVpn service = start().get();

        assertEquals(PAYLOAD, received.get(10, TimeUnit.SECONDS));
        assertEquals("HTTP/1.0 200 Connection established", logged("HTTP/1.0"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        client.close();
        logged("Erro no servidor."); // the runner's last line lands in this test
    }

    @Test
    public void reportsServerErrors() throws Exception {
        // Nothing listening: the failure is reported and the service goes on.
        IOpenVpn refused = start().get();
        // The message is the runner's prefix plus the exception text, so this relies on the
        // platform wording "Connection refused".
        assertEquals("Erro no servidor. Connection refused", logged("Erro no servidor."));
        assertFalse(shadowOf(refused).isStoppedBySelf());
        // Clearing the log keeps later logged(...) calls from matching lines left by the first
        // run.
        ShadowLog.clear();

        // A proxy that answers and closes: each line is logged, then the close stops the service.
        Future<String> received = proxy("HTTP/1.1 403 Forbidden\r\n", true);
        IOpenVpn closed = start().get();
        // Waiting until the payload has been read makes sure the connection exists before the log
        // is polled.
        received.get(10, TimeUnit.SECONDS);
        assertEquals("HTTP/1.1 403 Forbidden", logged("HTTP/1.1"));
        // This matches the text MyOpenVPN logs when readLine reaches the end of the stream after
        // the proxy closes.
        assertEquals("Erro no servidor. Socket is closed", logged("Erro no servidor."));
        assertTrue(shadowOf(closed).isStoppedBySelf());
    }

    @Test
    public void destroyStopsTheRunningConnection() throws Exception {
        Future<String> received = proxy(null, false);
        ServiceController<IOpenVpn> controller = start();
        received.get(10, TimeUnit.SECONDS);
        // With no answer and no close, the runner stays blocked in readLine, so it is still
        // running here.
        assertTrue(controller.get().myOpenVPN.isRunning());

        controller.destroy();
        assertFalse(controller.get().myOpenVPN.isRunning());
        // The timeout turns a missing close into an exception after 10 s instead of a hang; -1
        // means the service side closed the socket.
        client.setSoTimeout(10000);
        assertEquals(-1, client.getInputStream().read());
    }

    @Test
    public void aSecondStartStopsTheFirstConnection() throws Exception {
        Future<String> received = proxy(null, false);
        ServiceController<IOpenVpn> controller = start();
        received.get(10, TimeUnit.SECONDS);
        MyOpenVPN first = controller.get().myOpenVPN;

        // The same controller gets a second startCommand, with start id 2 and a server_ip where
        // nothing listens.
        controller.withIntent(new Intent(app, IOpenVpn.class).putExtra("server_ip", "127.0.0.3")).startCommand(0, 2);
        assertFalse(first.isRunning());
        assertNotNull(logged("Erro no servidor. Socket"));
        assertEquals("Erro no servidor. Connection refused", logged("Erro no servidor. Connection"));
    }

    @Test
    public void disConnectStopsOpenVpnServiceWhenItRuns() {
        IOpenVpn service = Robolectric.setupService(IOpenVpn.class);
        service.disConnectVPN();
        // While ActivityManager reports no running services, disConnectVPN is expected to stop
        // nothing.
        assertNull(shadowOf(app).getNextStoppedService());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, OpenVPNService.class);
        // ActivityManager now reports OpenVPNService as running, the case in which disConnectVPN
        // is expected to call stopService.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        service.disConnectVPN();
        assertEquals(running.service, shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void killProcessOpensDisconnectVpn() {
        Robolectric.setupService(IOpenVpn.class).killProcess();

        // killProcess is expected to start DisconnectVPN; the activity is then created from that
        // same intent to confirm that it stops OpenVPNService and finishes.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DisconnectVPN.class.getName(), opened.getComponent().getClassName());
        DisconnectVPN activity = Robolectric.buildActivity(DisconnectVPN.class, opened).create().get();
        assertEquals(new ComponentName(app, OpenVPNService.class), shadowOf(app).getNextStoppedService().getComponent());
        assertTrue(activity.isFinishing());
    }
}
