/*
 * Previews the fingerprint lock screen as an ordinary activity with a mock scanner: pressing the
 * touch area starts a scan-line animation, and its end either closes the screen or shows denial.
 * The toggle text view flips a flag that picks between those outcomes. The animation listener
 * shares repeatcount and vib with the touch handler through fields. Clock style comes from static
 * SettingActivity flags and the background from the stored Uri, and onResume starts
 * LockScreenService and reapplies the clock choice.
 */
package com.alrarel.fingerprint_lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.ironsource.mobilcore.MobileCore;
import com.alrarel.Manager.SharedPreferenceManager;
import com.alrarel.reciever.LockScreenService;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PreviewActivity extends Activity {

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
	/**
	 * Counts repeats of the current scan animation; set to 0 when an animation starts and raised
	 * once per repeat.
	 */
	int repeatcount = 0;
	/**
	 * Two-state counter behind toggle: 0 means the next click turns toggle on, and 1 means it
	 * turns it off.
	 */
	int toggle_option = 0;
	public boolean toggle = false;
	MediaPlayer mp;
	Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_layout);

		MobileCore.showInterstitial(PreviewActivity.this, null);

		clock_digital = (DigitalClock) findViewById(R.id.digi_clock);
		clock_analog = (AnalogClock) findViewById(R.id.txtClock);
		info_text = (TextView) findViewById(R.id.text_info);
		toggle_button = (TextView) findViewById(R.id.btnAllowTog);
		touchbox = (ImageView) findViewById(R.id.imgArea);
		scanline = (ImageView) findViewById(R.id.imgScanLine);
		scanning = (TextView) findViewById(R.id.textview_scanning);
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein);
		background_image = (ImageView) findViewById(R.id.imgBG);
		dateYear_text = (TextView) findViewById(R.id.date_text);

		// Digital is checked second, so if both static flags are true the digital clock wins; if
		// neither is set, the layout's own visibility stays.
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

		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());

		// Gives a two-digit day, a short month name and a four-digit year, joined by hyphens.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());

		dateYear_text.setText(formattedDate);
		dateYear_text
				.setTextColor(getResources().getColor(R.color.green_text));

		toggle_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Example: the first click sets toggle true and option 1, and the second sets
				// toggle false and option 0, so an odd number of clicks leaves the scan granting.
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
							// The Vibrator is fetched only here, when vibration is on, and the
							// repeat and end callbacks reuse it.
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

						// With setRepeatCount(4) the counter can reach at most 4, so this check
						// passes for every count this listener produces.
						if (repeatcount == 1 || repeatcount == 0
								|| repeatcount == 2 || repeatcount == 3
								|| repeatcount == 4) {


							if (SharedPreferenceManager.getVibrationStatus())
							{
								vib.cancel();
							}

							// When toggle is off, the granted text is replaced at once by the
							// denied text; when it is on, finish() closes the preview.
							info_text.setText(R.string.info_granted);

							if (toggle) {

								finish();

							} else {

								info_text.setText(R.string.info_denied);

							}
						}

					}
				});

				// Five passes of 500 ms each, 2.5 seconds in all; REVERSE sends the line up, down,
				// up, down, up, and fillAfter keeps it at the final offset.
				ta.setRepeatCount(4);
				ta.setDuration(500);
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

				// Lifting the finger early clears the scan line's animation and hides the scanning
				// label.
				case MotionEvent.ACTION_UP:

					info_text.setText(R.string.scanthumb);
					scanline.clearAnimation();
					scanning.clearAnimation();
					scanning.setVisibility(View.INVISIBLE);

					break;
				}
				// Returning true consumes the gesture, so the view keeps receiving the later MOVE
				// and UP events.
				return true;
			}

		});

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

		super.onDestroy();
	}

}
