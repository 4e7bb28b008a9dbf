/*
 * Wraps one private SharedPreferences file for string values. putString writes with commit, so the
 * value is stored before it returns.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

	private static final String PREF_NAME = "naingirl_pref";
	private SharedPreferences prefs;

	public PrefStore(Context context) {
		prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}
}
