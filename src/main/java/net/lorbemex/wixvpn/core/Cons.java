/*
 * Reads server and name entries from the embedded profile and stores single strings in shared
 * preferences. Each profile accessor strips newlines from Global.NOPIE_BINARY_PROFILE, passes the
 * result through ServiceConnector.d, parses it as JSON, and looks up array and field names that
 * are also passed through ServiceConnector.d. On a JSONException the stack trace is printed and
 * whatever was filled in so far is returned. List accessors and position accessors read the same
 * arrays, so list index i names the same entry as position i.
 */
package net.lorbemex.wixvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import net.lorbemex.wixvpn.model.Dalviks;
import net.lorbemex.wixvpn.model.Dialog_Builder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description reads values from the embedded profile and shared preferences
 */
public class Cons
{
/*VPN CONFIGURATION*/
	private static String

			serversKey 			= "iqul9g/Glz+Uwx8sSdlnAA==",
			serverKey  			= "lyOM196KwshjU5+cqrrqSw==",
			//
			namesKey 			= "9/nJ9qw6fXNzJrf5g0xEtA==",
			nameKey				= "nkYG6cmgicGnl1iS5JFiyg==",
			//
			pKey				= "LUc4StTgjB3Kwdkgig2u6g==",
			mKey				= "IHlDvFEKQVxZBk3srjhiMg==",
			//
			versionArrayKey		= "5mV5L+QHZB4FetgTsRXQLQ==",
			versionNameKey 		= "obK6zkgixc94UPk3rmhjvQ==",
			//
			ipKey 				= "RF7l47ZSgJVMnpaK3AO+uQ==";


/* GET THE VPN SERVERS */
	public static List<String> GSD(Context ctx) {

		// The profile is joined into a single line before ServiceConnector.d receives it.
		String JSON 	= 
							ServiceConnector.d(Global.NOPIE_BINARY_PROFILE.replaceAll("\n", ""));

		List<String> temp  = new ArrayList<>();

		// A missing servers array yields an empty list, and a bad entry part-way through returns
		// only the servers read before it.
		try {
			JSONObject json = new JSONObject(JSON);

			JSONArray servers = json.getJSONArray(ServiceConnector.d(serversKey));


			for(int c = 0; c < servers.length(); c++)
			{
				JSONObject data = servers.getJSONObject(c);
				// Only the server field of each object is kept, in array order, so index i here
				// matches GSD(ctx, i).
				temp.add(data.getString(ServiceConnector.d(serverKey)));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return temp;
	}

	/* GET THE NAMES FROM THE EMBEDDED PROFILE */
	public static List<String> GND(Context ctx) {


		String JSON       = 
							ServiceConnector.d(Global.NOPIE_BINARY_PROFILE.replaceAll("\n", ""));
		
		List<String> temp = new ArrayList<>();

		try {
			JSONObject json = new JSONObject(JSON);

			JSONArray names = json.getJSONArray(ServiceConnector.d(namesKey));

			// Names are collected in array order, so index i here matches GND(ctx, i).
			for(int c = 0; c < names.length(); c++) {
				JSONObject data = names.getJSONObject(c);
				temp.add(data.getString(ServiceConnector.d(nameKey)));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}


		return temp;
	}
	
	

	/* GET THE DALVIK VALUES AT POSITION */
	public static Dalviks GND(Context ctx, int position) {


		String JSON 		= 
								ServiceConnector.d(Global.NOPIE_BINARY_PROFILE.replaceAll("\n", ""));

		// A Dalviks is returned even on failure, with any field that was not read left unset.
		Dalviks net = new Dalviks();

		try {
			JSONObject json = new JSONObject(JSON);

			JSONArray names = json.getJSONArray(ServiceConnector.d(namesKey));


			// Position must lie between 0 and length minus 1; any other value throws
			// JSONException, which is caught, so an empty Dalviks comes back.
			JSONObject data = names.getJSONObject(position);

			// Fields are read in the order p, m, name, so if m is missing, p is already set when
			// the error is caught.
			net.setP(data.getString(ServiceConnector.d(pKey)));
			net.setM(data.getString(ServiceConnector.d(mKey)));

			net.setN(data.getString(ServiceConnector.d(nameKey)));


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return net;
	}
	
	

	/* GET THE SERVER DETAILS */
	public static Dialog_Builder GSD(Context ctx,
			int position) {

		String JSON 		= 
								ServiceConnector.d(Global.NOPIE_BINARY_PROFILE.replaceAll("\n", ""));

		Dialog_Builder se = new Dialog_Builder();

		try {
			JSONObject json = new JSONObject(JSON);

			JSONArray servers = json.getJSONArray(ServiceConnector.d(serversKey));

			// As in GND, an out-of-range position ends in the catch and returns a Dialog_Builder
			// with no fields set.
			JSONObject data = servers.getJSONObject(position);

			se.setIp(data.getString(ServiceConnector.d(ipKey)));
			se.setServer(data.getString(ServiceConnector.d(serverKey)));


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return se;
	}

	/* GET THE VERSION NAME */
	public static String GVN(Context ctx) {


		String JSON 	= 
							ServiceConnector.d(Global.NOPIE_BINARY_PROFILE.replaceAll("\n", ""));

		String temp 	= null;

		try {

			JSONObject json = new JSONObject(JSON);

			JSONArray versions = json.getJSONArray(ServiceConnector.d(versionArrayKey));

			// Only the first element of the version array is read; an empty array or any JSON
			// error leaves the result null.
			JSONObject data = versions.getJSONObject(0);

			temp = data.getString(ServiceConnector.d(versionNameKey));

		} catch (JSONException e) {
			e.printStackTrace();
		}


		return temp;
	}
	
	/**
	 * @description register data that we want to be permanent as long as the app is installed
	 **/
	public static void regSharedPref(Context ctx, String key, 
			String value) {
		// The key names both the preferences file and the entry, so each value lives in a file of
		// its own.
		SharedPreferences pref = ctx.getSharedPreferences(
				key, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		// commit writes synchronously, so a getSharedPref call made right after sees the new
		// value.
		editor.commit();
	}
	
/**
	 * @description retrieve shared pref data
	 **/
	public static String getSharedPref(Context ctx, String key) {
		SharedPreferences pref 	= ctx.getSharedPreferences(
				key, Context.MODE_PRIVATE);
		
		// Returns an empty string for a key never stored, which is what IOpenVpn receives as its
		// payload before one is saved.
		return pref.getString(key,
				"");
	}

}
