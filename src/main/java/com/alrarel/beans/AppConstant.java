/*
 * Holds the preference keys used by SharedPreferenceManager, the account and app identifiers
 * passed to the StartApp SDK, and a helper that shows the MobileCore sticker ad.
 */
package com.alrarel.beans;

import android.app.Activity;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;

public class AppConstant {

	public static final String KEY_VIBRATION_SELECTED = "vibration";
	public static final String KEY_SOUND_SELECTED = "sound";
	public static final String KEY_DO_NOT_SHOW = "notShow";
	public static final String KEY_Uri = "tap";
	public static final String KEY_LOCK_ENABLE = "lock";
	
	public static final String app_Id = "YOUR_APP_ID";
	public static final String account_Id = "YOUR_ACCOUNT_ID";
	
	public static final String hash_Code = "YOUR_HASH_CODE"; 
	
	 /**
	  * Registers a listener instead of showing the ad at once; any event for the STICKEEZ unit, of
	  * any type, shows the sticker over the given activity, and other units are ignored.
	  * Exceptions during registration are swallowed.
	  */
	 public static void showStickeezWhenReady(final Activity activity) {
		    try {
		            MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
		                    @Override
		                    public void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType) {
		                            if (adUnit == MobileCore.AD_UNITS.STICKEEZ) {
		                                    MobileCore.showStickee(activity);
		                            }
		                    }
		            });

		    } catch (Exception e) {
		    }
		}
	
}
