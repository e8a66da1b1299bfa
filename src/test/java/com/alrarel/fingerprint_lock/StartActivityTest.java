/*
 * Checks that launching StartActivity stores that very instance in the static fa and that the
 * first activity it starts is SettingActivity, the order AppFlow.openSettings depends on.
 */
package com.alrarel.fingerprint_lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void startKeepsItselfAndOpensSettings() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

		// assertSame, because other screens finish the launcher through this exact reference.
		assertSame(start, StartActivity.fa);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
	}

}
