package com.alrarel.reciever;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.alrarel.Manager.SharedPreferenceManager;

public class LockScreenService extends Service {
LockScreenReceiver lSR;
KeyguardManager.KeyguardLock mLock;
@Override
public IBinder onBind(Intent intent) {
return null;
}
@SuppressWarnings("deprecation")
@Override
public void onCreate() {

    boolean islockselected = SharedPreferenceManager.getLockStatus();

// stopSelf does not end onCreate, so return: with the lock off the keyguard stays and no receiver
// is registered.
if(!islockselected){stopSelf();return;}


KeyguardManager myKM = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

mLock = myKM.newKeyguardLock("IN");

// Turn off the system keyguard so the app's own lock screen is shown instead
mLock.disableKeyguard();

IntentFilter filter = new IntentFilter();
// Screen-off is only delivered to receivers registered at runtime, which is why the service
// registers it.
filter.addAction(Intent.ACTION_SCREEN_OFF);
lSR=new LockScreenReceiver();
registerReceiver(lSR, filter);

}

@Override
public void onDestroy() {
if(lSR!=null){
unregisterReceiver(lSR);
mLock.reenableKeyguard();
}
}
}
