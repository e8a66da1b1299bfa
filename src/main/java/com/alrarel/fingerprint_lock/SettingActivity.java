/*
 * Runs the settings screen for the lock. It restores the vibration, sound and lock toggles from
 * SharedPreferenceManager, writes each toggle change back there, and starts or stops
 * LockScreenService to follow the lock toggle. Tapping rows opens a preview, an image picker, a
 * clock-type dialog or the tutorial, and the picked image's Uri is saved when the picker returns.
 * initViews must run before getSettingValues, because getSettingValues calls setChecked on the
 * toggles that initViews looks up.
 */
package com.alrarel.fingerprint_lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.ironsource.mobilcore.MobileCore;
import com.alrarel.Manager.SharedPreferenceManager;
import com.alrarel.beans.AppConstant;
import com.alrarel.reciever.LockScreenService;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SettingActivity extends Activity implements View.OnClickListener {
    RelativeLayout layout_1,layout_3,layout_4,layout_6,layout_7;
    ToggleButton vibrate,sound,lock;
    /**
     * Holds the most recently created instance, assigned at the end of onCreate, so other classes
     * can reach this activity.
     */
    public static Activity setting;

    public Uri fileUri;
boolean if_vibration=true,if_sound=true,if_lock=true;
    /**
     * Request code passed to the image picker and checked again in onActivityResult to recognise
     * its result.
     */
    public static final int IMAGE_SELECT = 100;
    /**
     * The clock choice is kept in static fields that only the dialog in createDialogue changes.
     * After any pick, exactly one of the two is true.
     */
    static boolean analog = true;
    static boolean digital = false;
    boolean isvibrationselected = true;
    boolean issoundselected = true;
    boolean islockselected = true;
    private StartAppAd startAppAd = new StartAppAd(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", AppConstant.app_Id,false);
        setContentView(R.layout.activity_setting);

        initViews();
        // The listeners are already attached at this point. A stored value that differs from a
        // toggle's current state therefore fires that toggle's listener, which saves the same
        // value again and, for the lock toggle, starts or stops the service.
        getSettingValues();

        // Calling startService on a running service creates no second instance, so this is
        // harmless if the lock listener already started it.
        if (islockselected) {
            startServiceLock();
        }
        setting=this;
    }

    public void initViews() {

        layout_1 = (RelativeLayout) findViewById(R.id.relative_layout_1);
layout_3 = (RelativeLayout) findViewById(R.id.relative_layout_3);
layout_4=(RelativeLayout) findViewById(R.id.relative_layout_4);
layout_6=(RelativeLayout) findViewById(R.id.relative_layout_6);
layout_7=(RelativeLayout) findViewById(R.id.relative_layout_7);


        vibrate = (ToggleButton) findViewById(R.id.toggle_vibration);
        sound = (ToggleButton) findViewById(R.id.toggle_sound);
        lock = (ToggleButton) findViewById(R.id.toggle_enable);

        layout_1.setOnClickListener(this);
        layout_4.setOnClickListener(this);
        layout_6.setOnClickListener(this);
        layout_7.setOnClickListener(this);

        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                startAppAd.showAd();
                startAppAd.loadAd();
                // Only the stored status is shared with other code. The flag set below stays
                // inside this activity.
                SharedPreferenceManager.setVibrationStatus(isChecked);
                if (isChecked) {
                    if_vibration=true;

                } else {
                    if_vibration=false;

                }
                }
        });

        lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                startAppAd.showAd();
                startAppAd.loadAd();
                SharedPreferenceManager.setLockStatus(isChecked);
                if (isChecked) {
                    if_lock=true;
                    // The status is saved before the service starts because
                    // LockScreenService.onCreate reads it and stops itself when the lock is off.
                    startServiceLock();
                }
                else {
                    if_lock=false;
                    // Stopping the service runs its onDestroy, which unregisters the screen-off
                    // receiver and turns the system keyguard back on.
                    stopServiceLock();
                }
            }
        });

        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                SharedPreferenceManager.setSoundStatus(isChecked);
                // Passes null as the second argument, so nothing here reacts when the ad closes.
                MobileCore.showInterstitial(SettingActivity.this, null);
                if (isChecked) {

                    if_sound=true;



                } else {
                    if_sound=false;
                }
            }
        });
    }

    public void startServiceLock() {
        startService(new Intent(this, LockScreenService.class));
    }

    public void stopServiceLock() {
        stopService(new Intent(this, LockScreenService.class));
    }

    public void createDialogue() {
        MobileCore.showInterstitial(SettingActivity.this, null);

        final CharSequence[] clockTypes = {"Analog", "Digital"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pick clock type");
        builder.setItems(clockTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into clockTypes, so 0 picks Analog and 1 picks Digital.
                if (which == 0) {
                    analog = true;
                    digital=false;
                }
                if (which == 1) {
                    digital=true;
                    analog=false;
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a code other than RESULT_OK, which leaves the saved Uri
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_SELECT) {
                fileUri = data.getData();
                SharedPreferenceManager.setUri(fileUri);
                }
            }
        }
        public void getSettingValues () {
            // Each status is read from SharedPreferenceManager, so the toggles show the last saved
            // choice rather than the layout's default state.
            issoundselected = SharedPreferenceManager.getSoundStatus();
            isvibrationselected = SharedPreferenceManager.getVibrationStatus();
            vibrate.setChecked(isvibrationselected);
            islockselected = SharedPreferenceManager.getLockStatus();
            lock.setChecked(islockselected);
            sound.setChecked(issoundselected);
        }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.relative_layout_1:
                Intent intent = new Intent(this, PreviewActivity.class);
                startActivity(intent);
                break;


            case R.id.relative_layout_4:
                Intent intentPick = new Intent(Intent.ACTION_PICK);
                intentPick.setType("image/*");
                startActivityForResult(intentPick, IMAGE_SELECT);
                break;
            case R.id.relative_layout_6:
                createDialogue();
                break;
            case R.id.relative_layout_7:
                Intent intentHelp = new Intent(this, Tutorial.class);
                startActivity(intentHelp);
                break;


        }
    }

}
