/*
 * Bridges the game's purchase requests to the Purchase SDK and reports each outcome back to the
 * game. init parses the pay-code table from configuration and registers a listener with the SDK.
 * payDobilling stores the requested code in curSerialNum and posts a message to mHandler, whose
 * callback either orders through open_sdk or answers the exit, more and music codes. Results go
 * through onBackGame with status "1" for success, "2" for failure or "3" for the non-purchase
 * codes.
 */
package com.dalvorio.Utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

public class Pay {
	private static Purchase purchase = null;
	private static MobilemmListener listener = null;
	private static HashMap<String, String> payCodeMap = null;
	/**
	 * Code of the request in progress; each payDobilling call overwrites it, and the SDK's later
	 * result is reported under whatever code it holds then.
	 */
	public static String  curSerialNum=null;
	private static DalvorioListener zListener=null;
	/**
	 * Picks the route in onBackGame: true sends results to zListener, false to Utils.callBackGame.
	 */
	private static boolean isJava=false;
	/**
	 * Built during class initialization, so its callback runs on the Looper of the thread that
	 * first loads Pay; requests are posted here rather than run directly.
	 */
	private static Handler mHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {

			// Only case 8101 carries a Bundle, so for exit, more and music these values are null
			// and go unused.
			String str_billing = msg.getData().getString("str_billing");
			String str_code = msg.getData().getString("str_code");
			String str_name = msg.getData().getString("str_name");
			String str_price = msg.getData().getString("str_price");

			Utils.textPrint("HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH:"+msg.what);
			
			switch (msg.what) {
			case 8100: {
				start_sdk();
				break;
			}
			case 8101: {
				open_sdk(str_code, str_billing, str_name, str_price);
				break;
			}
			case 8102: {
				exit_sdk();
				break;
			}
			case 8103: {
				more_sdk();
				break;
			}
			case 8104: {
				music_sdk();
				break;
			}
			}
			return false;
		}
	});

	public static void init(String sdkName,boolean isJ) {
		Utils.textPrint("Utils.Pay.init()");
		Utils.pay_type = sdkName;
		isJava=isJ;
		// Entries are split on "_" and then at their first comma, so "gold,P01,B1,Gold,6" maps key
		// "gold" to "P01,B1,Gold,6"; entries without a comma are skipped, and a repeated key keeps
		// its last value.
		String[] payCodeList = Utils.get_string_value("DALVORIO_PAY_CODE")
				.split("_");
		payCodeMap = new HashMap<String, String>();
		for (int i = 0; i < payCodeList.length; i++) {
			if (payCodeList[i].indexOf(",") != -1) {
				String key = payCodeList[i].substring(0, payCodeList[i].indexOf(","));
				String value = payCodeList[i].substring(payCodeList[i].indexOf(",") + 1);
				payCodeMap.put(key, value);
			}
		}
		listener = new MobilemmListener(){

			@Override
			public void onBillingFinish(int CPCode, HashMap result) {
				Utils.textPrint("returnCode:" + CPCode);
				// These five codes count as a completed purchase, and the stat hook runs before
				// the game hears "1"; any other code reports "2".
				if (CPCode == 102 || CPCode == 104 || CPCode == 1001 || CPCode==810 || CPCode == 1214) {
					Stat.payStat(curSerialNum);
					onBackGame("1",curSerialNum);
				} else {
					System.out.println("Pay error,error code:" + CPCode);
					onBackGame("2",curSerialNum);
				}
			}

			@Override
			public void onInitFinish(int InitCode) {
				Utils.textPrint("InitCode:" + InitCode);
			}
		};
		// init must run before any purchase request, because open_sdk reads payCodeMap and orders
		// through purchase.
		purchase = Purchase.getInstance();
		purchase.setAppInfo(Utils.get_string_value("DALVORIO_APP_ID"),Utils.get_string_value("DALVORIO_OTHER1"));
		purchase.init(Utils.main_context, listener);
	}

    private static void start_sdk() {
    	Utils.textPrint("Utils.Pay.start_sdk()");
    }


	private static void open_sdk(String str_code, String str_billing, String str_name, String str_price){
		Utils.textPrint("Utils.Pay.open_sdk()");
        // Disabled payment, an unknown code and an entry with fewer than four fields each report
        // "2" at once without contacting the SDK.
        if (!Utils.enablePay) {
        	onBackGame("2",curSerialNum);
        } else {
            String temp = payCodeMap.get(str_code);
            if(temp == null){
            	onBackGame("2",curSerialNum);
            }else{
            	String[] payCode = temp.split(",");
            	if (payCode.length < 4) {
            		onBackGame("2",curSerialNum);
            	} else {
            		// The four fields are published through Utils before ordering, and payCode[0]
            		// is the code passed to the SDK's order call.
            		Utils.pay_code = payCode[0];
            		Utils.pay_billing = payCode[1];
            		Utils.pay_item_name = payCode[2];
            		Utils.pay_item_price = payCode[3];
            		purchase.order(Utils.main_context, payCode[0], 1,"0", true, listener);
            	}
            }
        }
	}
	
   
    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price) {

	    Utils.textPrint("Utils.Pay.payDobilling(" + str_pay + "," + str_billing + "," + str_code + "," + str_name + "," + str_price + ")");
		curSerialNum = str_code;
		// exit, more and music bypass the pay-code table and only answer "3"; any other code
		// becomes an order message carrying all five arguments.
		if (str_code.equals("exit")) {
			Message msg = mHandler.obtainMessage();
			msg.what = 8102;
			mHandler.sendMessage(msg);
		}else if (str_code.equals("more")) {
			Message msg = mHandler.obtainMessage();
			msg.what = 8103;
			mHandler.sendMessage(msg);
		}else if (str_code.equals("music")) {
			Message msg = mHandler.obtainMessage();
			msg.what = 8104;
			mHandler.sendMessage(msg);
		}else{
			Message msg = mHandler.obtainMessage();
			msg.what = 8101;
			Bundle bundle = new Bundle();
			bundle.putString("str_pay", str_pay);
			bundle.putString("str_billing", str_billing);
			bundle.putString("str_code", str_code);
			bundle.putString("str_name", str_name);
			bundle.putString("str_price", str_price);
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
    }
    
    private static void exit_sdk(){
	    Utils.callBackGame( "3", curSerialNum);
    }
    
    private static void more_sdk(){
	    Utils.callBackGame( "3",curSerialNum);
    }
    
    private static void music_sdk(){
	    Utils.callBackGame( "3", curSerialNum);
    }

    public static void resume() {

    }
    
    public static void destory() {

    }
    
	private static void onBackGame(String status, String billing_index){
		if(isJava){
			// status must be numeric text, and zListener is only set by pay, so the Java route
			// depends on pay having been called.
			zListener.onProcessFinish(Integer.parseInt(status), billing_index);
		}else{
			Utils.callBackGame(status, billing_index);
		}
	}
	
	public static void pay(String identifier, String productPrice, DalvorioListener l){
		zListener=l;
		// The identifier becomes the code looked up in the pay-code table; billing, name and price
		// go in empty.
		payDobilling("Pay",identifier, "", "", "");
	}
}
