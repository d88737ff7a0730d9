/*
 * Mutable holder of the two strings MyOpenVPN reads: rProxy, taken as host:port and split at its
 * last colon, and the payload written to that socket.
 */
package net.lorbemex.wixvpn.core;

/**
 * @description where MyOpenVPN connects (host:port of the proxy) and what it sends there
 */
public class Config {

	private String rProxy, payload;

	public String getrProxy() { return rProxy; }

	public void setrProxy(String rProxy) { this.rProxy = rProxy; }

	public String getPayload() { return payload; }

	public void setPayload(String payload) { this.payload = payload; }
}
