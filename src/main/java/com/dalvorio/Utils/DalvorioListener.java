/*
 * Callback through which the game receives a billing status and key.
 */
package com.dalvorio.Utils;

public interface DalvorioListener {
	void onProcessFinish(int status, String billing_index);
}
