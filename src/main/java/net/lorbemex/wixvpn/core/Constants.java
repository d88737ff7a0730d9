/*
 * Shared static constants, most of them opaque strings, with a few plain ones: LOCAL_PORT as port
 * text, and LOG and PID as path suffixes that begin with a slash. Two fields are mutable statics,
 * so their values are shared across the whole process and return to their defaults when the
 * process restarts.
 */
package net.lorbemex.wixvpn.core;

/**
 * All members are static, so the class is used without creating instances.
 */
public class Constants {

/* VPN SERVICE CONNECTION */
	public static final String 	DEF_SERVICE_CONNECTION				 		= 
			"ZNHSkVQz57zAo6rgtQxFzC7AfV11VoVfxI+jFBLZPLntTOjrvltdD4un"
					+ "5vKIfutVP5QfrCd8wTEjbz1rMm+6SV81akC/zHJeucOCqil2TnAJMyCI"
					+ "hi5WrVV+tMOmaiiSC4bU7GmxKT1D2us4evvu3OVWR3EjAkD1Ac2DQA46"
					+ "KVRT4lh4iJjMPCbEdc1GmhLIFE5qG/mOt94wxwDSxbBvHcqHAY7mlv0o"
					+ "oOzpdeQSybY="
					;

	

/* LOGGER LOOPER */
	public static final String 			LOGGER_LOOPER							   	=
			"inbKCLpYF36Nq/nEC3nOhQ=="
			;

	/*SYSTEM DEFAULT*/
	public static final String 			SYSTEM_DEFAULT							   	=
			"SHu5/uc/aJHsIDEzwMto6A=="
			;
	
	/*LOCAL PORT*/
	public static final String 				LOCAL_PORT							   	=
			"1194"
			;

	/*OPEN VPN*/
	public static final String 				_OPEN_VPN							   	=
			"IVZTT3Z+Hy7awQ5vtKtwZw=="
			;

	/*VPN LOGGER*/
	public static final String 				VPN_LOGGER							   	=
			"aM+fOB7eNUS0ZKS3Nj90gg=="
			;

	/*ACCEPT*/
	public static final String 				_ACCEPT							   		=
			"WEjELn9eq/ZU4ZGuVFblKDwIbP4M1JkI+hWDVBH2o50="
			;

	/*CONNECT*/
	public static final String 				_CONNECT							   	=
			"TXkHaqkFNV2sMg/h+NqnCg=="
			;

	/*VPN CONFIGURATION*/
	public static final String 				VPN_CONFIGURATION					   	=
			"fnCKpGecpq2kZVKSiIpv1w=="
					;

	/*KEEP VPN ALIVE*/
		public static final String 					KEEP_VPN_ALIVE						=
				"OEv/ByHtmO0Ab7+N+ftXig=="
				;
		
/* VPN STATE */

	public static boolean 					 isVPNConnected		   			 			= false;

	/**
	 * This field is not final, so any code can replace the profile name at runtime.
	 */
	public  static String					 VPN_PROFILE_NAME 						    = "Custom Profile Name";
	
	/*LOG*/
	public static final String 				LOG							   				=
			"/log.txt"
			;
	
	/*PID*/
	public static final String 				PID							  			 	=
			"/pid"
			;
}
