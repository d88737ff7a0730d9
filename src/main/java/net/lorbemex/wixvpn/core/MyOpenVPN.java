/*
 * Performs one plain TCP exchange on whatever thread executes run(): it opens a socket to the
 * host:port in Config, writes the payload as UTF-8, then hands each answer line to onLogReceived
 * until the peer closes. Failures and the end of the stream go to onLogReceived as errors. The
 * finally block always calls stop(), and another thread may call stop() too, which closes the
 * socket and ends a read that is blocked on it.
 */
package net.lorbemex.wixvpn.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 * @description connects to the proxy named by Config, sends the payload and reports each line
 * of the answer
 */
public class MyOpenVPN implements Runnable
{
	private final Config			config;
	private String					payload;
	/**
	 * Both fields are volatile because run() and stop() may execute on different threads.
	 */
	private volatile boolean		running;
	private volatile Socket			socket;

	public MyOpenVPN(Config config) {
		this.config = config;
		// The payload is copied from Config once here; setPayload only matters if it is called
		// before run() writes it.
		this.payload = config.getPayload();
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * @description each line of the proxy's answer and each failure arrives here
	 **/
	public void onLogReceived(String log, int level, Exception e) {
		Log.println(level, "MyOpenVPN", log);
	}

	@Override
	public void run() {
		running = true;
		try {
			// rProxy is host:port
			String proxy = config.getrProxy();
			int colon = proxy.lastIndexOf(':');
			socket = new Socket(proxy.substring(0, colon), Integer.parseInt(proxy.substring(colon + 1)));

			OutputStream out = socket.getOutputStream();
			out.write(payload.getBytes("UTF-8"));
			out.flush();

			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null)
				onLogReceived(line, Log.INFO, null);

			// readLine returned null, meaning the peer closed its side of the connection.
			onLogReceived("Erro no servidor. Socket is closed", Log.ERROR, null);
		} catch (Exception e) {
			onLogReceived("Erro no servidor. " + e.getMessage(), Log.ERROR, e);
		} finally {
			// Runs on success and failure alike, so running is false and the socket is closed
			// whenever run() returns.
			stop();
		}
	}

	public void stop() {
		running = false;
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) { /* already closed */ }
	}
}
