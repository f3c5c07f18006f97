/*
 * Callback for the result code that HViewState.notifyResult passes on.
 */
package com.drarivio;

public interface HViewListener {
	void onResult(int code);
}
