/*
 * Launcher that starts the interstitial and stickeez ad units under AppConstant.hash_Code, calls
 * showStickeezWhenReady, then opens SettingActivity without finishing itself.
 */
package com.alrarel.fingerprint_lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alrarel.beans.AppConstant;
import com.ironsource.mobilcore.MobileCore;

/**
 * The launcher. It stays beneath the settings until ScreenGuard finishes it through fa.
 */
public class StartActivity extends Activity {

	public static Activity fa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Overwritten on every launch, so fa points only at the newest instance.
		fa = this;

		MobileCore.init(this, AppConstant.hash_Code,
				MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNITS.STICKEEZ);
		AppConstant.showStickeezWhenReady(this);

		startActivity(new Intent(this, SettingActivity.class));
	}

}
