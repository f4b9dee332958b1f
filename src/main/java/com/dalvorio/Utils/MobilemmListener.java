/*
 * Marker type adding nothing to the purchase SDK's billing and init callbacks.
 */
package com.dalvorio.Utils;

import mm.purchasesdk.OnPurchaseListener;

public interface MobilemmListener extends OnPurchaseListener {
}
