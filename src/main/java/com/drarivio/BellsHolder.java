package com.drarivio;

/** The live BellsView, refreshed when new ad data arrives. */
public class BellsHolder {
	public static volatile BellsView bellsView = null;
}
