/*
 * Reads and writes string values in a named private SharedPreferences file. Each operation comes
 * in two forms: one for a WeakReference to an Activity and one for a plain Context. Writes use
 * commit, so they finish before the call returns.
 */
package techpro.solution.com.perfectmaths.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class DataStorage {

	/**
	 * If the Activity has been collected, get returns null and the resulting exception is caught,
	 * so the value is not saved and no error reaches the caller.
	 */
	public void saveData(String storage_name, String key, String value, WeakReference<Activity> objWeakReference) {

		try {
			SharedPreferences.Editor editor = objWeakReference.get().getSharedPreferences(storage_name, Context.MODE_PRIVATE).edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void saveData(String storage_name, String key, String value, Context context) {

		try {
			SharedPreferences.Editor editor = context.getSharedPreferences(storage_name, Context.MODE_PRIVATE).edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Returns null, not default_value, when the preferences cannot be opened, such as after the
	 * Activity reference is cleared. Callers therefore see both null and default_value as "no
	 * value".
	 */
	public String getData(String storage_name, String key, String default_value, WeakReference<Activity> objWeakReference) {

		SharedPreferences  prefs;
		try {
			prefs = objWeakReference.get().getSharedPreferences(storage_name, Context.MODE_PRIVATE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		String value = prefs.getString(key, default_value);
		return value;

	}
	/**
	 * Same lookup through a Context, which also returns null if opening the preferences throws.
	 */
	public String getData(String storage_name, String key, String default_value, Context context) {

		SharedPreferences  prefs;
		try {
			prefs = context.getSharedPreferences(storage_name, Context.MODE_PRIVATE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		String value = prefs.getString(key, default_value);
		return value;

	}

}
