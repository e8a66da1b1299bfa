/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: no ad is loaded or shown, a log
 * line says which would be.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	private static final String TAG = "StartApp stand-in";

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String accountId, String appId) {
	}

	public void showAd() {
		Log.i(TAG, "ad not shown");
	}

	public void loadAd() {
		Log.i(TAG, "ad not loaded");
	}

}
