package com.alrarel.Manager;

import android.content.Context;

/**
 * Holds the application context, handed over by the Application class at start, so that code
 * without an Activity reaches the preferences.
 */
public class CachingManager {

	private static Context applicationContext;

	public static void setApplicationContext(Context context) {

		applicationContext = context.getApplicationContext();

	}

	public static Context getApplicationContext() {

		return applicationContext;
	}

}
