/*
 * Displays only the activity_tutorial layout, a help text that SettingActivity opens from
 * relative_layout_7.
 */
package com.alrarel.fingerprint_lock;

import android.app.Activity;
import android.os.Bundle;

public class Tutorial extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
	}

}
