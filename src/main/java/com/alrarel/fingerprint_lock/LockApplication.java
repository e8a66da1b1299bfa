/*
 * Gives CachingManager the application context when the process starts, before any activity runs.
 */
package com.alrarel.fingerprint_lock;

import android.app.Application;

import com.alrarel.Manager.CachingManager;

public class LockApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		CachingManager.setApplicationContext(this);
	}

}
