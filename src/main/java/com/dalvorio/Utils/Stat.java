/*
 * Acknowledges statistics requests from the game. payDobilling packs its arguments into a Bundle
 * and posts message 101 to mHandler, whose callback runs open_sdk and answers through
 * Utils.callBackGame. The remaining hooks only log or do nothing.
 */
package com.dalvorio.Utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class Stat {
	private static HashMap<String, String> payCodeMap = null;

	/**
	 * Bound at class initialization to the Looper of the loading thread; payDobilling only ever
	 * posts 101, never 100.
	 */
	private static Handler mHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			String str_billing = msg.getData().getString("str_billing");
			String str_code = msg.getData().getString("str_code");
			String str_name = msg.getData().getString("str_name");
			String str_price = msg.getData().getString("str_price");
			switch (msg.what) {
			case 100: {
				start_sdk();
				break;
			}
			case 101: {
				open_sdk(str_code, str_billing, str_name, str_price);
				break;
			}
			}
			return false;
		}

	});

	public static void init() {
	    Utils.textPrint("Utils.Stat.init()");
	}

	private static void start_sdk() {
	    Utils.textPrint("Utils.Stat.start_sdk()");
    }

	private static void open_sdk(String str_code, String str_billing, String str_name, String str_price) {
	    Utils.textPrint("Utils.Stat.open_sdk()");
		// Both branches report "1" with the code itself, so every request, "activate" or not, is
		// acknowledged as a success.
		if (str_code.equals("activate")) {
		    Utils.callBackGame( "1", str_code);
		} else {
		    Utils.callBackGame( "1", str_code);
		}
	}
	
	public static void payDobilling( String str_pay, String str_code, String str_billing, String str_name, String str_price) {
        Utils.textPrint("Utils.Stat.payDobilling(" + str_pay + "," + str_billing + "," + str_code + "," + str_name + "," + str_price + ")");
		Message msg = mHandler.obtainMessage();
		msg.what = 101;
		Bundle bundle = new Bundle();
		bundle.putString("str_pay", str_pay);
		bundle.putString("str_billing", str_billing);
		bundle.putString("str_code", str_code);
		bundle.putString("str_name", str_name);
		bundle.putString("str_price", str_price);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * Pay calls this on a successful purchase, just before reporting "1"; with an empty body it
	 * has no effect on that result.
	 */
	public static void payStat(String billing_index) {
		
	}

	public static void resume() {
	    
	}

	public static void pause() {
     
	}

	public static void destory() {
	    
	}
}
