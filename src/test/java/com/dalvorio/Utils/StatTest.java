/*
 * Checks that a Stat event sent through payDobilling comes back to the game listener as status 1,
 * with the event name as key. The main looper is idled so that posted callbacks run first.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatTest {
	@Test
	public void statEventIsDone() {
		final List<String> received = new ArrayList<String>();
		Utils.main_context = RuntimeEnvironment.getApplication();
		Utils.game_listener = new DalvorioListener() {
			public void onProcessFinish(int status, String billing_index) {
				received.add(status + ":" + billing_index);
			}
		};
		// Context and listener are set before Stat.init and the event call.
		Stat.init();
		Stat.payDobilling("Stat", "level_1", "", "", "");
		// Runs callbacks posted to the main looper before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("1:level_1"), received);
	}
}
