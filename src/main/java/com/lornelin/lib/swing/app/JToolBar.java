/*
 * Passes each javax.swing.JToolBar constructor straight through, adding no state or behaviour of
 * its own.
 */
package com.lornelin.lib.swing.app;

public class JToolBar extends javax.swing.JToolBar {
	private static final long serialVersionUID = -8427362965170907426L;

	public JToolBar() {
		super();
	}

	public JToolBar(int orientation) {
		super(orientation);
	}

	public JToolBar(String name) {
		super(name);
	}

	public JToolBar(String name, int orientation) {
		super(name, orientation);
	}
}
