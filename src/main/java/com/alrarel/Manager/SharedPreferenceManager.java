package com.alrarel.Manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.alrarel.beans.AppConstant;

/**
 * Static helpers over the app's default SharedPreferences, reached through the application context
 * from CachingManager, so they work without an Activity.
 */
public class SharedPreferenceManager {

	/**
	 * uri must be non-null, because it is stored as its string form.
	 */
	public static void setUri(Uri uri) {

		setSharedPreferenceValue(AppConstant.KEY_Uri, uri);

	}

	/**
	 * Returns null while nothing is stored, so the layout's default background stays.
	 */
	public static Uri getUri() {

		Uri status = getSharedPreferenceValue(AppConstant.KEY_Uri);
		return status;
	}

	public static void setVibrationStatus(boolean ischecked) {

		setSharedPreferenceValue_bool(AppConstant.KEY_VIBRATION_SELECTED,
				ischecked);

	}

	public static boolean getVibrationStatus() {

		boolean status = getSharedPreferenceValue_bool(AppConstant.KEY_VIBRATION_SELECTED);
		return status;
	}

	public static void setSoundStatus(boolean ischecked) {

		setSharedPreferenceValue_bool(AppConstant.KEY_SOUND_SELECTED, ischecked);

	}

	public static boolean getSoundStatus() {

		boolean status = getSharedPreferenceValue_bool(AppConstant.KEY_SOUND_SELECTED);
		return status;
	}

	public static void setDoNotShowStatus(boolean ischecked) {

		setSharedPreferenceValue_bool(AppConstant.KEY_DO_NOT_SHOW, ischecked);

	}

	public static boolean getDoNotShowStatus() {

		boolean status = getSharedPreferenceValue_bool(AppConstant.KEY_DO_NOT_SHOW);
		return status;
	}

	public static void setLockStatus(boolean ischecked) {

		setSharedPreferenceValue_bool(AppConstant.KEY_LOCK_ENABLE, ischecked);

	}

	public static boolean getLockStatus() {

		boolean status = getSharedPreferenceValue_bool(AppConstant.KEY_LOCK_ENABLE);
		return status;
	}

	/**
	 * commit() writes synchronously, so a getter called right afterwards sees the new value.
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

		boolean value = prefs.getBoolean(key, true);

		return value;

	}

	private static void setSharedPreferenceValue(String key, Uri value) {

		Context context = CachingManager.getApplicationContext();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putString(key, value.toString());
		editor.commit();

	}

	/**
	 * Reads back the string written by setSharedPreferenceValue and parses it into a Uri.
	 */
	private static Uri getSharedPreferenceValue(String key) {

		Context context = CachingManager.getApplicationContext();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		String value = prefs.getString(key, null);
		Uri myUri = value == null ? null : Uri.parse(value);

		return myUri;

	}

}
