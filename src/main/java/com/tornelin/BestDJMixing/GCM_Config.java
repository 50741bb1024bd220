package com.tornelin.BestDJMixing;

/**
 * Class to maintain global configuration for GCM 
 * Please change Key and BASE URL according to your API Key and SERVER.
 */
public class GCM_Config { 
	// replace YOUR_PROJECT_NUMBER with your GCM sender id
	public static final String SENDER_ID = "";	
	/**
	 * REGISTRATION_URL has no leading slash because BASE_URL already ends with one.
	 */
	public static final String BASE_URL = "http://localhost:8186/";
	public static final String REGISTRATION_URL = "registerGCM.php";	
	
	public static final String APP_TYPE = "DJ";
}
