package com.alrarel.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrarel.fingerprint_lock.ScreenGuard;

/**
 * Registered by LockScreenService for SCREEN_OFF: shows the app's lock screen.
 */
public class LockScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent lock = new Intent(context, ScreenGuard.class);
		lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(lock);
	}

}
