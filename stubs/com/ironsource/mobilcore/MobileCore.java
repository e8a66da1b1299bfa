/*
 * Stand-in for the MobileCore ad SDK, which is not rebuilt here: no ad is shown, a log line says
 * which would be. Each ad unit named at init is reported ready to the listener when one is set.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	public enum AD_UNITS {
		INTERSTITIAL, STICKEEZ
	}

	private static final String TAG = "MobileCore stand-in";
	private static AD_UNITS[] readyUnits = new AD_UNITS[0];

	public static void init(Activity activity, String hashCode, AD_UNITS... adUnits) {
		readyUnits = adUnits;
	}

	public static void setAdUnitEventListener(AdUnitEventListener listener) {
		for (AD_UNITS adUnit : readyUnits) {
			listener.onAdUnitEvent(adUnit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY);
		}
	}

	public static void showInterstitial(Activity activity, Object callback) {
		Log.i(TAG, "interstitial not shown");
	}

	public static void showStickee(Activity activity) {
		Log.i(TAG, "stickee not shown");
	}

}
