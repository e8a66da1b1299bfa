/*
 * Robolectric tests for the lock path: SettingActivity starts LockScreenService, a SCREEN_OFF
 * broadcast makes the service's receiver start ScreenGuard, and the tests check its overlay,
 * clock, date, background, scan sounds, vibration and unlock. Each test begins fresh from
 * AppFlow.openSettings and records every sound the app plays. screenOff is the shared entry point
 * and needs the service created first, because only its registered receiver turns the broadcast
 * into an activity start.
 */
package com.alrarel.fingerprint_lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarel.reciever.LockScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenGuardTest {

	private final List<DataSource> played = new ArrayList<DataSource>();
	private SettingActivity settings;
	private ShadowApplication app;
	private ServiceController<LockScreenService> service;

	@Before
	public void startFromSettingsAndRecordSounds() {
		// The MediaPlayer shadow asks this provider whenever a data source is set, so played lists
		// sources in the order the app set them; returning a MediaInfo lets the player accept the
		// source.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				played.add(source);
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
		settings = AppFlow.openSettings();
		app = shadowOf(settings.getApplication());
		// Replays the intent the settings used, and runs only create, which is enough for the
		// SCREEN_OFF receiver to be in place; onDestroy waits for service.destroy.
		service = Robolectric.buildService(LockScreenService.class, app.getNextStartedService()).create();
	}

	private DataSource sound(int id) {
		// Builds the same android.resource URI form the app uses for a raw resource, package then
		// slash then id, so it compares equal to the recorded DataSource.
		return DataSource.toDataSource("android.resource://" + settings.getPackageName() + "/" + id);
	}

	/** Turns the screen off while the service that the settings started runs, and opens what that starts. */
	private ActivityController<ScreenGuard> screenOff() {
		settings.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcast delivery is posted to the main looper, so it must idle before the started
		// activity can be read.
		ShadowLooper.idleMainLooper();
		Intent lock = app.getNextStartedActivity();
		assertEquals(ScreenGuard.class.getName(), lock.getComponent().getClassName());
		// The receiver starts the activity from outside any activity, which Android only allows
		// with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return Robolectric.buildActivity(ScreenGuard.class, lock).setup();
	}

	private List<View> overlays() {
		WindowManager windows = (WindowManager) settings.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// The lock view is added through the application's WindowManager, so this shadow's view
		// list tells whether the overlay is attached.
		return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
	}

	private static String info(ScreenGuard guard) {
		// text_info is the status line a scan updates, for example to info_denied.
		return ((TextView) guard.wrapperView.findViewById(R.id.text_info)).getText().toString();
	}

	@Test
	public void screenOffStartsLockScreenUntilServiceIsDestroyed() {
		ScreenGuard guard = screenOff().get();
		assertNotNull(((ImageView) guard.wrapperView.findViewById(R.id.imgBG)).getDrawable());
		// While the guard is up the system keyguard is off; destroying the service must unregister
		// the receiver and turn the keyguard back on.
		assertFalse(AppFlow.keyguardEnabled(settings));

		service.destroy();
		assertTrue(app.getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
		assertTrue(AppFlow.keyguardEnabled(settings));
	}

	@Test
	public void lockScreenOverlayReplacesSettingsAndShowsDateClockAndBackground() throws Exception {
		// Digital clock and the 7 px image are stored first, so the overlay must show stored
		// settings rather than defaults.
		AppFlow.pickClock(settings, 1);
		AppFlow.pickBackground(settings);

		ScreenGuard guard = screenOff().get();
		assertTrue(overlays().contains(guard.wrapperView));
		// Showing the lock finishes both SettingActivity and the launcher held in
		// StartActivity.fa.
		assertTrue(settings.isFinishing());
		assertTrue(StartActivity.fa.isFinishing());
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()),
				((TextView) guard.wrapperView.findViewById(R.id.date_text)).getText().toString());
		assertEquals(View.VISIBLE, guard.wrapperView.findViewById(R.id.digi_clock).getVisibility());
		assertEquals(View.INVISIBLE, guard.wrapperView.findViewById(R.id.txtClock).getVisibility());
		assertEquals(7, ((ImageView) guard.wrapperView.findViewById(R.id.imgBG)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void scanPlaysDenialWithoutAllowTapAndUnlocksWithIt() {
		ScreenGuard guard = screenOff().get();
		View pad = guard.wrapperView.findViewById(R.id.imgArea);

		// Without the allow toggle a scan plays grant then denial, vibrates 1000 ms and leaves the
		// guard open.
		AppFlow.scan(pad);
		assertEquals(guard.getString(R.string.info_denied), info(guard));
		assertEquals(Arrays.asList(sound(R.raw.grant), sound(R.raw.denial)), played);
		assertEquals(1000, AppFlow.vibratedMillis(guard));
		assertFalse(guard.isFinishing());

		// One tap arms the toggle; the next scan adds only grant, making three recorded sources,
		// and finishes the guard.
		guard.wrapperView.findViewById(R.id.btnAllowTog).performClick();
		AppFlow.scan(pad);
		assertEquals(Arrays.asList(sound(R.raw.grant), sound(R.raw.denial), sound(R.raw.grant)), played);
		assertTrue(guard.isFinishing());
	}

	@Test
	public void scanWithSoundAndVibrationOffIsSilent() {
		// Both toggles start on, so one click each turns sound and vibration off.
		settings.findViewById(R.id.toggle_sound).performClick();
		settings.findViewById(R.id.toggle_vibration).performClick();
		ScreenGuard guard = screenOff().get();

		AppFlow.scan(guard.wrapperView.findViewById(R.id.imgArea));
		assertEquals(guard.getString(R.string.info_denied), info(guard));
		// With sound off no data source is ever set, and with vibration off the last vibration
		// length stays 0.
		assertTrue(played.isEmpty());
		assertEquals(0, AppFlow.vibratedMillis(guard));
	}

	@Test
	public void unlockRemovesOverlayAndStopsServiceOnlyWhenLockIsOff() {
		// Two guards from two broadcasts: one is destroyed while the lock is on, the other after
		// the toggle turns it off.
		ActivityController<ScreenGuard> lockOn = screenOff();
		ActivityController<ScreenGuard> lockOff = screenOff();

		lockOn.destroy();
		assertFalse(overlays().contains(lockOn.get().wrapperView));
		// With the lock on, destroying a guard removes its overlay but stops no service.
		assertNull(app.getNextStoppedService());

		settings.findViewById(R.id.toggle_enable).performClick();
		// Drains the stop that the toggle click itself causes, so the next read sees only what
		// lockOff.destroy does.
		app.getNextStoppedService();
		lockOff.destroy();
		assertFalse(overlays().contains(lockOff.get().wrapperView));
		// With the lock off, destroying the guard also stops LockScreenService.
		assertEquals(LockScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
	}

}
