/*
 * Holds the current BellsView for CellsController.apply, which may read it from its fetching
 * thread; hence volatile.
 */
package com.drarivio;

public class BellsHolder {
	public static volatile BellsView bellsView;
}
