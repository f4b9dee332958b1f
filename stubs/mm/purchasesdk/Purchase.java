// Stand-in for the MM purchase SDK, which no registry serves; a game's build uses the real SDK.
// It charges nothing: every order answers orderCode, unpaid (401) unless a test sets it.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static int orderCode = 401;
	private static Purchase instance = null;
	private String appId = null;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId == null ? 1 : 0);
	}

	public void order(Context context, String payCode, int count, String userData, boolean thread, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		result.put("OrderId", userData);
		listener.onBillingFinish(orderCode, result);
	}
}
