/*
 * Plain bean for one entry of the profile's second array: its p and m values and display name n,
 * all null until set, as Cons.GND returns for an index out of range.
 */
package net.lorbemex.wixvpn.model;

/**
 * @description p, m and n of an entry of the profile's names array
 */
public class Dalviks {

	private String p, m, n;

	public String getP() { return p; }

	public void setP(String p) { this.p = p; }

	public String getM() { return m; }

	public void setM(String m) { this.m = m; }

	public String getN() { return n; }

	public void setN(String n) { this.n = n; }
}
