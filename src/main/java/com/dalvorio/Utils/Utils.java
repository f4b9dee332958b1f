/*
 * Static state shared across the billing code: the app context, the game callback, the pay switch
 * and the current order's fields, plus string lookup and status forwarding.
 */
package com.dalvorio.Utils;

import android.content.Context;
import android.util.Log;

public class Utils {
	public static Context main_context = null;
	public static DalvorioListener game_listener = null;
	public static boolean enablePay = true;
	public static String pay_type = null;
	public static String pay_code = null;
	public static String pay_billing = null;
	public static String pay_item_name = null;
	public static String pay_item_price = null;

	public static void textPrint(String str) {
		Log.i("Utils", str);
	}

	/**
	 * Resolves a string resource by name, so main_context must be set first.
	 */
	public static String get_string_value(String name) {
		int id = main_context.getResources().getIdentifier(name, "string", main_context.getPackageName());
		return main_context.getString(id);
	}

	/**
	 * Throws unless status parses as an integer and game_listener is set.
	 */
	public static void callBackGame(String status, String billing_index) {
		game_listener.onProcessFinish(Integer.parseInt(status), billing_index);
	}
}
