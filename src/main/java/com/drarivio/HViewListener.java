package com.drarivio;

public interface HViewListener {
	/** 10001: not shown; 0: shown and closed. */
	void onResult(int code);
}
