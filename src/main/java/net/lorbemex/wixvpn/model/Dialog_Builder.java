/*
 * Plain bean for one server of the profile: its ip and display name, both null until set, as
 * Cons.GSD returns for an index out of range.
 */
package net.lorbemex.wixvpn.model;

/**
 * @description ip and name of a server of the profile
 */
public class Dialog_Builder {

	private String ip, server;

	public String getIp() { return ip; }

	public void setIp(String ip) { this.ip = ip; }

	public String getServer() { return server; }

	public void setServer(String server) { this.server = server; }
}
