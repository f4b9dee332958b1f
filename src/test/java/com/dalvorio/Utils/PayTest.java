/*
 * Robolectric tests drive Pay through its billing entry points and record each callback as a
 * status:key string in received. Purchase.order answers with Purchase.orderCode, so tests set it
 * to choose the outcome. setUp resets the static Utils state and the order code before each test.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private final List<String> received = new ArrayList<String>();
	private final DalvorioListener recorder = new DalvorioListener() {
		public void onProcessFinish(int status, String billing_index) {
			received.add(status + ":" + billing_index);
		}
	};

	@Before
	public void setUp() {
		Utils.main_context = RuntimeEnvironment.getApplication();
		Utils.game_listener = recorder;
		Utils.enablePay = true;
		Purchase.orderCode = 401;
	}

	/**
	 * Idling the main looper runs callbacks posted to it, so received is filled before any
	 * assertion.
	 */
	private void buy(String key) {
		Pay.payDobilling("Pay", key, "", "", "");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nativeGamePurchase() {
		Pay.init("mm", false);
		buy("coin");
		Purchase.orderCode = 102;
		buy("life");
		// With 401, coin reports 2; after switching to 102, life reports 1, and Utils holds the
		// last order's code, name and price.
		assertEquals(Arrays.asList("2:coin", "1:life"), received);
		assertEquals("30000000000002", Utils.pay_code);
		assertEquals("Life", Utils.pay_item_name);
		assertEquals("4", Utils.pay_item_price);
	}

	@Test
	public void unknownKeyAndPayOffFail() {
		Pay.init("mm", false);
		Purchase.orderCode = 102;
		buy("gem");
		Utils.enablePay = false;
		buy("coin");
		assertEquals(Arrays.asList("2:gem", "2:coin"), received);
	}

	@Test
	public void javaGamePurchase() {
		Pay.init("mm", true);
		// Clearing game_listener shows that results reach the listener passed to pay.
		Utils.game_listener = null;
		Pay.pay("coin", "2", recorder);
		shadowOf(Looper.getMainLooper()).idle();
		Purchase.orderCode = 102;
		Pay.pay("coin", "2", recorder);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("2:coin", "1:coin"), received);
	}

	@Test
	public void exitMoreMusicAreLeftToTheGame() {
		Pay.init("mm", false);
		buy("exit");
		buy("more");
		buy("music");
		// These keys answer 3 even though orderCode still reports unpaid.
		assertEquals(Arrays.asList("3:exit", "3:more", "3:music"), received);
	}
}
