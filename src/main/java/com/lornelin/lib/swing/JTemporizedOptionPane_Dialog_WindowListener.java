package com.lornelin.lib.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Implements an Adapter dedicated method assignment from the dialog of a JTemporizedOptionPane to
 * its timers: they start when the window opens and stop when it closes.
 */
class JTemporizedOptionPane_Dialog_WindowListener extends WindowAdapter
{
	/**
	 * Field JTemporizedOptionPane.
	 */
	private final JTemporizedOptionPane adaptee;

    /**
     * Assignment from the window events to the timers.
     * @param adaptee the adaptee.
     */
	public JTemporizedOptionPane_Dialog_WindowListener(JTemporizedOptionPane adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void windowOpened(WindowEvent e) {
		adaptee.startTimer();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Stopped on both closing and closed: closing comes only from the window's close control,
		// while closed also follows a dispose. So stopTimer may run twice for one window.
		adaptee.stopTimer();
	}

	@Override
	public void windowClosed(WindowEvent e) {
		adaptee.stopTimer();
	}
}
