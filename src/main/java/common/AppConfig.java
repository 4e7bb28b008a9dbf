/*
 * Holds the shop's fixed constants and a mutable settings map keyed by the three key constants. A
 * static block fills the map when the class loads, and tests overwrite and restore entries in it.
 */
package common;

import java.util.HashMap;

public class AppConfig {

	// ******************설정 키******************//
	public static final String JOIN_CHECK_KEY = "JOIN_CHECK";
	public static final String AUTO_LOGIN_SETTING_KEY = "AUTO_LOGIN_SETTING";
	public static final String SUBDOMAIN_KEY = "SUBDOMAIN";

	// ******************쇼핑몰 고정 설정******************//
	public static final boolean debugMode = false;
	// the shop's id on the platform (sslid, db, admin_id)
	public static final String adminId = "naingirl";
	// the shop's domain (url)
	public static final String dbUrl = "naingirl.example";
	// the shop's site: its API under /list/API/, its mobile pages under /m/
	public static final String serverUrl = "https://naingirl.example";
	// the shop server's address, sent to the SSL gateway
	public static final String sslIp = "127.0.0.1";

	/**
	 * Public, static and mutable, so a change is seen everywhere until it is put back; the flags
	 * are the strings "true" or "false", not Booleans.
	 */
	public static HashMap<String, Object> settings = new HashMap<String, Object>();

	static {
		settings.put(JOIN_CHECK_KEY, "true");
		settings.put(AUTO_LOGIN_SETTING_KEY, "true");
		settings.put(SUBDOMAIN_KEY, "naingirl");
	}
}
