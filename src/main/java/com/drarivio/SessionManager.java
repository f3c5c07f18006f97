/*
 * Sends a pause stat with CellsController's context, so CellsController.init must already have
 * run.
 */
package com.drarivio;

public class SessionManager {
	private static final SessionManager instance = new SessionManager();

	public static SessionManager getInstance() {
		return instance;
	}

	public void pause() {
		StatParams sp = new StatParams();
		sp.put("type", "pause");
		sp.send(CellsController.getInstance().getContext());
	}
}
