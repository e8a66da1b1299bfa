/*
 * Robolectric tests for SettingActivity and the screens it opens, each reached through AppFlow the
 * way the app navigates. They check that the toggles persist through SharedPreferenceManager and
 * read as on when never set, and that the lock toggle starts and stops LockScreenService, which
 * stops itself when created with the lock off. The preview tests check that PreviewActivity shows
 * the picked background, clock type and today's date, and drive its fingerprint pad with touch
 * events and the main looper, as ScreenGuardTest does for the real lock.
 */
package com.alrarel.fingerprint_lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarel.Manager.SharedPreferenceManager;
import com.alrarel.reciever.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * Casts to CompoundButton, so it reads the state of any of the toggle views.
	 */
	private static boolean checked(Activity activity, int id) {
		return ((CompoundButton) activity.findViewById(id)).isChecked();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void togglesStoreFlagsThatUnsetReadAsOnAndReopeningShows() {
		SettingActivity settings = AppFlow.openSettings();
		// A fresh run has no stored flags, so all three toggles reading checked shows that unset
		// flags count as on.
		assertTrue(checked(settings, R.id.toggle_vibration));
		assertTrue(checked(settings, R.id.toggle_sound));
		assertTrue(checked(settings, R.id.toggle_enable));

		// Each click flips the toggle to off and stores the flag at once, which the static getters
		// read back without any activity.
		settings.findViewById(R.id.toggle_vibration).performClick();
		settings.findViewById(R.id.toggle_sound).performClick();
		assertFalse(SharedPreferenceManager.getVibrationStatus());
		assertFalse(SharedPreferenceManager.getSoundStatus());

		// A new SettingActivity reads the stored flags: the two changed toggles show off while
		// enable, never touched, stays on.
		SettingActivity reopened = AppFlow.openSettings();
		assertFalse(checked(reopened, R.id.toggle_vibration));
		assertFalse(checked(reopened, R.id.toggle_sound));
		assertTrue(checked(reopened, R.id.toggle_enable));
	}

	@Test
	public void lockToggleStartsAndStopsServiceThatStopsItselfWhenOff() {
		SettingActivity settings = AppFlow.openSettings();
		ShadowApplication app = shadowOf(settings.getApplication());
		assertEquals(LockScreenService.class.getName(),
				app.getNextStartedService().getComponent().getClassName());
		// Drops the start made when the settings opened, so the later getNextStartedService sees
		// only the one the toggle causes.
		app.clearStartedServices();

		settings.findViewById(R.id.toggle_enable).performClick();
		assertFalse(SharedPreferenceManager.getLockStatus());
		assertEquals(LockScreenService.class.getName(),
				app.getNextStoppedService().getComponent().getClassName());
		// A service created while the lock flag is false stops itself and leaves the system
		// keyguard enabled.
		ServiceController<LockScreenService> off = Robolectric.buildService(LockScreenService.class).create();
		assertTrue(shadowOf(off.get()).isStoppedBySelf());
		assertTrue(AppFlow.keyguardEnabled(settings));
		off.destroy();

		settings.findViewById(R.id.toggle_enable).performClick();
		assertEquals(LockScreenService.class.getName(),
				app.getNextStartedService().getComponent().getClassName());
		// With the flag back on, a newly created service keeps running.
		assertFalse(shadowOf(Robolectric.buildService(LockScreenService.class).create().get()).isStoppedBySelf());
	}

	@Test
	public void previewShowsTodaysDateInGreen() {
		PreviewActivity preview = AppFlow.openPreview(AppFlow.openSettings());

		TextView date = (TextView) preview.findViewById(R.id.date_text);
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), date.getText().toString());
		assertEquals(preview.getResources().getColor(R.color.green_text), date.getCurrentTextColor());
		// With no background picked the preview still sets a drawable, so a default image is in
		// place.
		assertNotNull(((ImageView) preview.findViewById(R.id.imgBG)).getDrawable());
	}

	@Test
	public void pickedBackgroundShowsInPreviewAndCancelKeepsIt() throws Exception {
		SettingActivity settings = AppFlow.openSettings();
		Uri picked = AppFlow.pickBackground(settings);
		// A second pick that is cancelled with null data must leave the first picked URI stored.
		settings.findViewById(R.id.relative_layout_4).performClick();
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals(picked, SharedPreferenceManager.getUri());

		PreviewActivity preview = AppFlow.openPreview(settings);
		// Width 7 matches the image pickBackground wrote, so the preview decoded the picked file
		// and not the default.
		assertEquals(7, ((ImageView) preview.findViewById(R.id.imgBG)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void clockPickDecidesPreviewClock() {
		SettingActivity settings = AppFlow.openSettings();

		// Each pick is stored at once, so a new preview follows the last pick: 1 shows digi_clock
		// and hides txtClock, 0 the reverse.
		AppFlow.pickClock(settings, 1);
		PreviewActivity digital = AppFlow.openPreview(settings);
		assertEquals(View.VISIBLE, digital.findViewById(R.id.digi_clock).getVisibility());
		assertEquals(View.INVISIBLE, digital.findViewById(R.id.txtClock).getVisibility());

		AppFlow.pickClock(settings, 0);
		PreviewActivity analog = AppFlow.openPreview(settings);
		assertEquals(View.INVISIBLE, analog.findViewById(R.id.digi_clock).getVisibility());
		assertEquals(View.VISIBLE, analog.findViewById(R.id.txtClock).getVisibility());
	}

	@Test
	public void helpOpensTutorial() {
		SettingActivity settings = AppFlow.openSettings();
		settings.findViewById(R.id.relative_layout_7).performClick();
		Tutorial tutorial = AppFlow.follow(settings, Tutorial.class);

		// The tutorial's layout is the content root's first child, a TextView holding help_text.
		ViewGroup content = (ViewGroup) tutorial.findViewById(android.R.id.content);
		assertEquals(tutorial.getString(R.string.help_text),
				((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void previewScanClosesOnlyAfterAnOddNumberOfAllowTaps() {
		PreviewActivity preview = AppFlow.openPreview(AppFlow.openSettings());
		View pad = preview.findViewById(R.id.imgArea);
		View scanning = preview.findViewById(R.id.textview_scanning);

		// A press alone starts scanning: text_info reads scanning, textview_scanning appears and
		// the scan line gets an animation.
		AppFlow.press(pad, MotionEvent.ACTION_DOWN);
		assertEquals(preview.getString(R.string.scanning), text(preview, R.id.text_info));
		assertEquals(View.VISIBLE, scanning.getVisibility());
		assertNotNull(preview.findViewById(R.id.imgScanLine).getAnimation());
		// Lifting before the scan ends resets the prompt to scanthumb and hides the scanning label
		// without a result.
		AppFlow.press(pad, MotionEvent.ACTION_UP);
		assertEquals(preview.getString(R.string.scanthumb), text(preview, R.id.text_info));
		assertEquals(View.INVISIBLE, scanning.getVisibility());

		// Two taps cancel out, so the toggle is off again and the scan is denied with a 1000 ms
		// vibration.
		preview.findViewById(R.id.btnAllowTog).performClick();
		preview.findViewById(R.id.btnAllowTog).performClick();
		AppFlow.scan(pad);
		assertEquals(preview.getString(R.string.info_denied), text(preview, R.id.text_info));
		assertFalse(preview.isFinishing());
		assertEquals(1000, AppFlow.vibratedMillis(preview));

		// A third tap leaves an odd count, so the next full scan unlocks and finishes the preview.
		preview.findViewById(R.id.btnAllowTog).performClick();
		AppFlow.scan(pad);
		assertTrue(preview.isFinishing());
	}

	@Test
	public void previewScanDoesNotVibrateWhenVibrationIsOff() {
		SettingActivity settings = AppFlow.openSettings();
		settings.findViewById(R.id.toggle_vibration).performClick();
		PreviewActivity preview = AppFlow.openPreview(settings);

		// The scan is still denied; only the vibration is skipped, so the last length stays 0.
		AppFlow.scan(preview.findViewById(R.id.imgArea));
		assertEquals(preview.getString(R.string.info_denied), text(preview, R.id.text_info));
		assertEquals(0, AppFlow.vibratedMillis(preview));
	}

}
