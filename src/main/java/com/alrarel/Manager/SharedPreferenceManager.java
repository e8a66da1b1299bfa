/*
 * Stores the app's settings in the default shared preferences: four on/off flags (vibration,
 * sound, do-not-show, lock) and a background image Uri. Each public getter and setter pair hands
 * its key to one of four private helpers. Every helper fetches the application context from
 * CachingManager, so that context must be available before any call. Flags read back as true until
 * they are first written, and the Uri is kept as its string form and parsed again on read.
 */
package com.alrarel.Manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.alrarel.beans.AppConstant;

public class SharedPreferenceManager {

	public static void setUri(Uri uri) {

		setSharedPreferenceValue(AppConstant.KEY_Uri, uri);

	}

	/**
	 * Returns null while nothing is stored, so the layout's default background stays.
	 */
	public static Uri getUri() {

		return getSharedPreferenceValue(AppConstant.KEY_Uri);
	}

	public static void setVibrationStatus(boolean ischecked) {

		setSharedPreferenceValue_bool(AppConstant.KEY_VIBRATION_SELECTED,
				ischecked);

	}

	public static boolean getVibrationStatus() {

		return getSharedPreferenceValue_bool(AppConstant.KEY_VIBRATION_SELECTED);
	}

	public static void setSoundStatus(boolean ischecked) {

		setSharedPreferenceValue_bool(AppConstant.KEY_SOUND_SELECTED, ischecked);

	}

	public static boolean getSoundStatus() {

		return getSharedPreferenceValue_bool(AppConstant.KEY_SOUND_SELECTED);
	}

	public static void setDoNotShowStatus(boolean ischecked) {

		setSharedPreferenceValue_bool(AppConstant.KEY_DO_NOT_SHOW, ischecked);

	}

	public static boolean getDoNotShowStatus() {

		return getSharedPreferenceValue_bool(AppConstant.KEY_DO_NOT_SHOW);
	}

	public static void setLockStatus(boolean ischecked) {

		setSharedPreferenceValue_bool(AppConstant.KEY_LOCK_ENABLE, ischecked);

	}

	public static boolean getLockStatus() {

		return getSharedPreferenceValue_bool(AppConstant.KEY_LOCK_ENABLE);
	}

	/**
	 * Writes one flag with commit(), which saves before returning, so a read right after sees the
	 * new value; commit's boolean result is ignored.
	 */
	private static void setSharedPreferenceValue_bool(String key, boolean value) {

		Context context = CachingManager.getApplicationContext();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean(key, value);
		editor.commit();

	}

	// Unset flags default to enabled
	private static boolean getSharedPreferenceValue_bool(String key) {

		Context context = CachingManager.getApplicationContext();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		return prefs.getBoolean(key, true);

	}

	/**
	 * Saves value.toString() under the key, and getSharedPreferenceValue turns it back with
	 * Uri.parse, so the round trip keeps the Uri's textual form.
	 */
	private static void setSharedPreferenceValue(String key, Uri value) {

		Context context = CachingManager.getApplicationContext();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putString(key, value.toString());
		editor.commit();

	}

	private static Uri getSharedPreferenceValue(String key) {

		Context context = CachingManager.getApplicationContext();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		// A missing key gives null, and the method then returns null instead of parsing, which is
		// what getUri relies on.
		String value = prefs.getString(key, null);
		return value == null ? null : Uri.parse(value);

	}

}
