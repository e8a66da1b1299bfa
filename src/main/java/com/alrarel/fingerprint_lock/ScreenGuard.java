/*
 * Draws the lock screen as a full-screen system alert window added straight to the WindowManager
 * and shown over the keyguard. It runs the same mock fingerprint scan as the preview: the scan
 * ends by finishing the activity when the toggle is on or by showing denial, with grant or denial
 * sounds when sound is enabled. On creation it initialises the StartApp SDK and finishes the
 * settings and start activities through their static references. onDestroy removes the overlay and
 * stops LockScreenService unless the lock setting is on.
 */
package com.alrarel.fingerprint_lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrarel.Manager.SharedPreferenceManager;
import com.alrarel.beans.AppConstant;
import com.alrarel.reciever.LockScreenService;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressWarnings("deprecation")
public class ScreenGuard extends Activity {
	Animation animFadein;
	public ImageView touchbox, imageprint, scanline;
	TextView dateYear_text;
	ImageView background_image;
	public Button help_button;
	public ImageView image_led;
	TextView info_text, scanning;
	DigitalClock clock_digital;
	AnalogClock clock_analog;
	Vibrator vib;
	TranslateAnimation ta;
	TextView toggle_button;
	int repeatcount = 0;
	int toggle_option = 0;
	public boolean toggle = false;
	MediaPlayer mp;
	Uri uri;
	/**
	 * Kept so that onDestroy can remove the overlay it added.
	 */
	public WindowManager winMan;
	/**
	 * Root of the overlay; every view is looked up on it instead of on the activity's own content.
	 */
	public RelativeLayout wrapperView;
	private StartAppAd startAppAd = new StartAppAd(this);
	Banner banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// SDK initialisation runs before super.onCreate and before any view exists.
		StartAppAd.init(this, AppConstant.account_Id, AppConstant.app_Id);

		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, AppConstant.account_Id, AppConstant.app_Id, false);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Overlay window shown above the keyguard
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
				PixelFormat.TRANSLUCENT);

		// The overlay goes through the application context's WindowManager and is not part of this
		// activity's content, so onDestroy must remove it by hand.
		winMan = (WindowManager) getApplicationContext().getSystemService(
				WINDOW_SERVICE);

		wrapperView = new RelativeLayout(getBaseContext());

		// The same params go on the activity's own window, so the activity also shows when locked
		// and dismisses the keyguard.
		getWindow().setAttributes(params);
		View.inflate(this, R.layout.display_layout, wrapperView);

		winMan.addView(wrapperView, params);

		clock_digital = (DigitalClock) wrapperView.findViewById(R.id.digi_clock);

		banner = (Banner) wrapperView.findViewById(R.id.startAppBanner2);

		clock_analog = (AnalogClock) wrapperView.findViewById(R.id.txtClock);

		info_text = (TextView) wrapperView.findViewById(R.id.text_info);
		toggle_button = (TextView) wrapperView.findViewById(R.id.btnAllowTog);
		touchbox = (ImageView) wrapperView.findViewById(R.id.imgArea);
		scanline = (ImageView) wrapperView.findViewById(R.id.imgScanLine);
		scanning = (TextView) wrapperView
				.findViewById(R.id.textview_scanning);

		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein);
		background_image = (ImageView) wrapperView.findViewById(R.id.imgBG);
		dateYear_text = (TextView) wrapperView.findViewById(R.id.date_text);

		if (SettingActivity.analog == true) {
			clock_analog.setVisibility(View.VISIBLE);
			clock_digital.setVisibility(View.INVISIBLE);
		}

		if (SettingActivity.digital == true) {
			clock_analog.setVisibility(View.INVISIBLE);
			clock_digital.setVisibility(View.VISIBLE);
		}

		uri = SharedPreferenceManager.getUri();

		if (uri != null) {
			background_image.setImageURI(uri);
		}

		// Both static references must already hold activities; a null one throws here, before the
		// date and the listeners are set up.
		SettingActivity.setting.finish();
		StartActivity.fa.finish();

		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());

		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());

		dateYear_text.setText(formattedDate);
		dateYear_text
				.setTextColor(getResources().getColor(R.color.green_text));

		toggle_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (toggle_option == 0) {
					toggle = true;
					toggle_option++;
				} else {
					toggle = false;
					toggle_option = 0;
				}

			}
		});

		// ScanArea
		touchbox.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View view, MotionEvent event) {

				ta = new TranslateAnimation(0, 0, 0, -350);

				ta.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {

						if (SharedPreferenceManager.getVibrationStatus())
						{
							vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							vib.vibrate(1000);
						}

						repeatcount = 0;

					}

					public void onAnimationRepeat(Animation animation) {
						repeatcount = repeatcount + 1;

						if (SharedPreferenceManager.getVibrationStatus())
						{
							vib.vibrate(1000);
						}

						info_text.setText(R.string.scanning);

					}

					public void onAnimationEnd(Animation animation) {

						// With setRepeatCount(6) the counter tops out at 6, so the check covers
						// every count this listener can produce.
						if (repeatcount == 1 || repeatcount == 0
								|| repeatcount == 2 || repeatcount == 3
								|| repeatcount == 4 || repeatcount == 5
								|| repeatcount == 6) {

							if (SharedPreferenceManager.getVibrationStatus())
							{
								vib.cancel();
							}

							info_text.setText(R.string.info_granted);

							if (SharedPreferenceManager.getSoundStatus())
							{
								// The grant sound starts before toggle is checked, so with toggle
								// off both the grant and the denial sounds are started.
								startplayer(R.raw.grant);
							}

							if (toggle) {

								finish();

							} else {

								info_text.setText(R.string.info_denied);
								if (SharedPreferenceManager.getSoundStatus()) {
									startplayer(R.raw.denial);
								}
							}
						}

					}
				});

				// Seven passes of 400 ms, 2.8 seconds in all; an odd pass count under REVERSE
				// leaves the line at its upper end, where fillAfter holds it.
				ta.setRepeatCount(6);
				ta.setDuration(400);
				ta.setFillAfter(true);
				ta.setRepeatMode(Animation.REVERSE);

				int eventaction = event.getAction();
				switch (eventaction) {

				case MotionEvent.ACTION_DOWN:

					info_text.setText(R.string.scanning);

					scanline.startAnimation(ta);

					scanning.setVisibility(View.VISIBLE);
					scanning.setAnimation(animFadein);
					scanning.startAnimation(animFadein);

					break;

				case MotionEvent.ACTION_UP:

					info_text.setText(R.string.scanthumb);
					scanline.clearAnimation();
					scanning.clearAnimation();
					scanning.setVisibility(View.INVISIBLE);

					break;
				}
				return true;
			}

		});

	}

	@SuppressWarnings("unused")
	private void stopPlaying() {
		// Stops and frees the current player and clears mp, so a second call does nothing.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;

		}
	}

	private void startplayer(int resource_id) {
		// Each call replaces mp, so the field only ever points at the newest player.
		mp = MediaPlayer.create(this,resource_id);
		// Each player frees itself once played, as a denial starts a second one over the first.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});

		// Exceptions from prepare are only printed, and start() is still called afterwards.
		try {
			mp.prepare();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		mp.start();
	}

	@Override
	protected void onResume() {
		startService(new Intent(this, LockScreenService.class));

		if (SettingActivity.analog == true) {
			clock_analog.setVisibility(View.VISIBLE);
			clock_digital.setVisibility(View.INVISIBLE);
		}

		if (SettingActivity.digital == true) {
			clock_analog.setVisibility(View.INVISIBLE);
			clock_digital.setVisibility(View.VISIBLE);
		}

		super.onResume();

	}

	@Override
	protected void onDestroy() {

		// The overlay was added to the WindowManager, so it stays on screen after the activity is
		// gone unless it is removed here.
		winMan.removeView(wrapperView);
		wrapperView.removeAllViews();

		// The lock flag reads true until written, so the service stops only after the lock has
		// been switched off.
		if (SharedPreferenceManager.getLockStatus() == false) {
			stopService(new Intent(this, LockScreenService.class));
		}

		super.onDestroy();
	}

}
