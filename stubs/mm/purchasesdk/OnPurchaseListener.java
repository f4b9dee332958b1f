// Stand-in for the MM purchase SDK's listener, which no registry serves; a game's build uses the real SDK.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onBillingFinish(int code, HashMap result);

	void onInitFinish(int code);
}
