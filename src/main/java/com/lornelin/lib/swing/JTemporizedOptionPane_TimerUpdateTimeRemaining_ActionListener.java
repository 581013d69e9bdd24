package com.lornelin.lib.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements an Adapter dedicated method assignment for <code>ActionPerformed()</code> form a JTemporizedOptionPane to a Timer to update the remaining time to close.
 */
class JTemporizedOptionPane_TimerUpdateTimeRemaining_ActionListener implements ActionListener
{
	/**
	 * Field JTemporizedOptionPane.
	 */
	private final JTemporizedOptionPane adaptee;
	
    /**
     * Assignment from the ActionPerformed method to the Timer-for-update event.
     * @param adaptee the adaptee.
     */
	public JTemporizedOptionPane_TimerUpdateTimeRemaining_ActionListener(JTemporizedOptionPane adaptee) {
		this.adaptee = adaptee;
	}


	public void actionPerformed(ActionEvent e) {
		// Runs on the Swing event thread each time the one-second update timer fires.
		adaptee.updateRemainingTime();
	}

}
