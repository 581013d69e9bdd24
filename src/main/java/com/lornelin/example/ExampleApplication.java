package com.lornelin.example;

import com.lornelin.lib.app.Application;
import com.lornelin.lib.swing.app.JMainFrame;

import javax.swing.SwingUtilities;

/**
 * How a program starts on this library: an Application subclass, whose values are in the
 * application.properties beside it, and its main frame.
 */
public class ExampleApplication extends Application {

	/**
	 * Swing components are built and shown on the event dispatch thread, so the frame is made
	 * inside invokeLater.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final JMainFrame frame = new JMainFrame(new ExampleApplication());
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
