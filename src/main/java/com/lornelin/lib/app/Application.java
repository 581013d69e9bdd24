package com.lornelin.lib.app;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.swing.app.JAboutBox;
import com.lornelin.lib.swing.app.JGeneralPreferencesPanel;
import com.lornelin.lib.swing.settings.JSettingsFrame;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * A program built on this library. Its subclass ships its own values in
 * <code>application.properties</code>, in the package of the subclass (see ApplicationProperties).
 * The last application created is the current one.
 */
public abstract class Application {

	/** The current application, null before one exists. */
	private static Application application;

	private JFrame mainFrame;

	private JAboutBox aboutBox;

	private JSettingsFrame preferencesFrame;

	/**
	 * Makes this application the current one, hands it to PrintError, and applies the look and
	 * feel that the user has chosen in the preferences.
	 */
	public Application() {
		// Set first, so PrintError and anything else the constructor reaches see this as the
		// current application; a later Application replaces it.
		Application.application = this;
		PrintError.setApplication(this);

		// Applied before any frame exists, since components built earlier keep the previous look
		// and feel.
		final String lookAndFeel = UserPreferences.get(UserPreferences.LOOK_AND_FEEL);
		if (lookAndFeel != null) {
			try {
				UIManager.setLookAndFeel(lookAndFeel);
			} catch (Exception e) {
				// A look-and-feel class that cannot be set is reported, and the current one stays.
				PrintError.print(e, false);
			}
		}
	}

	/**
	 * @return the current application, null before one exists
	 */
	public static Application getApplication() {
		return application;
	}

	public JFrame getMainFrame() {
		return mainFrame;
	}

	public void setMainFrame(JFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public ApplicationProperties getProperties() {
		return ApplicationProperties.getApplicationProperties(this);
	}

	/**
	 * @return the about box, made on the first call
	 */
	public JAboutBox getAboutBox() {
		if (aboutBox == null) {
			aboutBox = new JAboutBox(this);
		}
		return aboutBox;
	}

	/**
	 * @return the preferences frame over the main frame, with the general page, made on the
	 *         first call
	 */
	public JSettingsFrame getPreferencesFrame() {
		if (preferencesFrame == null) {
			// Owned by the main frame as it is at the first call; a frame set later is not picked
			// up.
			preferencesFrame = new JSettingsFrame(mainFrame);
			preferencesFrame.addSettingsPanel(new JGeneralPreferencesPanel(this));
		}
		return preferencesFrame;
	}

	/**
	 * Disposes the main frame and ends the program.
	 */
	public void exit() {
		if (mainFrame != null) {
			mainFrame.dispose();
		}
		// Ends the program even when no main frame was set.
		System.exit(0);
	}
}
