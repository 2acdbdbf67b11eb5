/*
 * Works like DataStorage but is bound to the single preferences file named by MY_PREFS_NAME. It
 * stores strings or longs under caller-chosen keys through a WeakReference to an Activity. Each
 * write commits synchronously. A cleared reference makes writes do nothing and reads return null.
 */
package techpro.solution.com.perfectmaths.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class SharedPref {

	public static final String MY_PREFS_NAME = "PERFECT_MATHS";
	/**
	 * Key names offered to callers; the methods below accept any key.
	 */
	public static final String KEY_AVG_STORAGE = "AVG_TIME_STORAGE";
	public static final String KEY_Mashup_Level1 = "Mashup_Level1";
	public static final String KEY_Mashup_Level2 = "Mashup_Level2";
	public static final String KEY_Mashup_Level3 = "Mashup_Level3";

	public static final String KEY = "JSON_ARRAY";

	public void saveData(String key, String value,
			WeakReference<Activity> objWeakReference) {

		try {
			SharedPreferences.Editor editor = objWeakReference.get()
					.getSharedPreferences(MY_PREFS_NAME,
							Context.MODE_PRIVATE).edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stored with putLong, so getData, which reads strings only, cannot read the value back.
	 */
	public void saveData(String key, long value,
			WeakReference<Activity> objWeakReference) {

		try {
			SharedPreferences.Editor editor = objWeakReference.get()
					.getSharedPreferences(MY_PREFS_NAME,
							Context.MODE_PRIVATE).edit();
			editor.putLong(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns default_value when the key is absent, and null when the Activity is gone.
	 */
	public String getData(String key, String default_value,
			WeakReference<Activity> objWeakReference) {

		SharedPreferences prefs;
		try {
			prefs = objWeakReference.get()
					.getSharedPreferences(MY_PREFS_NAME,
							Context.MODE_PRIVATE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		String value = prefs.getString(key, default_value);
		return value;

	}

	
	/**
	 * Writes newChunk under the given key exactly as the string saveData does; the key and value
	 * are stored as plain text.
	 */
	public void setJsonArray(String mKEY_AVG_STORAGE, String newChunk,
			WeakReference<Activity> objWeakReference) {
		try {
			SharedPreferences.Editor editor = objWeakReference.get()
					.getSharedPreferences(MY_PREFS_NAME,
							Context.MODE_PRIVATE).edit();
			editor.putString(mKEY_AVG_STORAGE, newChunk);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
