package com.alrarel.fingerprint_lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Follows the app from its launcher the way the app itself joins its screens. */
class AppFlow {

	static SettingActivity openSettings() {
		return follow(Robolectric.buildActivity(StartActivity.class).setup().get(), SettingActivity.class);
	}

	static PreviewActivity openPreview(SettingActivity settings) {
		settings.findViewById(R.id.relative_layout_1).performClick();
		return follow(settings, PreviewActivity.class);
	}

	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Picks a 7 px wide image file, written here, as the background. */
	static Uri pickBackground(SettingActivity settings) throws Exception {
		File image = new File(settings.getCacheDir(), "background.png");
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", image);
		settings.findViewById(R.id.relative_layout_4).performClick();
		Intent pick = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		Uri uri = Uri.parse(image.getPath());
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		return uri;
	}

	/** Picks item which (0 Analog, 1 Digital) in the clock type dialog. */
	static void pickClock(SettingActivity settings, int which) {
		settings.findViewById(R.id.relative_layout_6).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pick clock type", shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(which);
	}

	/** The length of the last vibration that the screen started. */
	static long vibratedMillis(Activity screen) {
		return shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/** Whether the system keyguard is on; Robolectric keeps one state for all its locks. */
	static boolean keyguardEnabled(Context context) {
		KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return shadowOf(keyguard.newKeyguardLock("test")).isEnabled();
	}

	static void press(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/** Holds the pad down until the scan line has run all its passes. */
	static void scan(View pad) {
		press(pad, MotionEvent.ACTION_DOWN);
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
	}

}
