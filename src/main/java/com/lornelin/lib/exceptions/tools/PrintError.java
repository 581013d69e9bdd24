package com.lornelin.lib.exceptions.tools;

import com.lornelin.lib.StringUtilities;
import com.lornelin.lib.app.Application;
import com.lornelin.lib.exceptions.swing.JBugReport;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import org.jdesktop.swingx.JXLabel;

/**
 * Static entry point that logs errors to the temporary error file and optionally asks the user
 * whether to send a bug report.
 */
public class PrintError {

	private static final String txtError = Messages.getString("PrintError.dialog.title");

	private static final String txtErrorMessageTitle = Messages.getString("PrintError.title");
	private static final String txtErrorMessage = Messages.getString("PrintError.message");
	private static final String txtSend = Messages.getString("PrintError.send");
	private static final String txtNoSend = Messages.getString("PrintError.ignore");

	private static final String DEFAULT_APP_NAME = Messages.getString("PrintError.defaultApplicationName");
	private static final String DEFAULT_APP_EDITOR = Messages.getString("PrintError.defaultEditor");
	private static final String DEFAULT_SUPPORT_WEBSITE = Messages.getString("PrintError.defaultSupport");

	private static ErrorStream errorStream;

	private static JBugReport bugReport;

	private static Application application;

	public static void print(Throwable error) {
		print(error, true);
	}

	/**
	 * Print an error in error file and show a dialog if showDialog parameter is
	 * set to true.
	 * 
	 * @param text
	 *            informations about the error
	 * @param error
	 *            the error, if not null stack trace will be printed in error
	 *            file, if null only text will be displayed
	 * @param showDialog
	 *            set to true to display a dialog showing the error to the user
	 */
	public static void print(String text, Throwable error, boolean showDialog) {
		// create the error stream that will output in the temporary error file
		if (errorStream == null) {
			try {
				// Built lazily on the first call; from then on System.err is redirected to the
				// error file as well.
				errorStream = new ErrorStream();
			} catch (Throwable e) {
				// If the file cannot be created, the error goes only to the original console.
			}
		}
		PrintStream stream = errorStream != null ? errorStream : ErrorStream.STD_ERR;

		// create the bug report dialog
		if (bugReport == null && getApplicationSupportEmail() != null) {
			bugReport = new JBugReport(getApplicationSupportEmail());
			bugReport.setApplicationName(getApplicationName());
			bugReport.setDestinationName(getApplicationEditor());
			bugReport.setSupportWebSite(getApplicationSupportWebSite());
		}

		// print stacktrace if an error is present, else print message text
		if (error != null) {
			// A stack trace is preferred over the text when both are given; the text then only
			// appears in the dialog.
			error.printStackTrace(stream);
		} else if (text != null) {
			stream.println(text);
		}

		if (showDialog) {
			// display a dialog box showing the error
			GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
			// Leaves full-screen mode so the dialog is not hidden behind a full-screen window.
			graphicsEnvironment.getDefaultScreenDevice().setFullScreenWindow(null);

			String msgText = new String();
			if (text != null) {
				// Given text wins over the error's own message; with neither, the message part of
				// the dialog is empty.
				msgText += text + StringUtilities.END_OF_LINE;
			} else {
				if (error != null) {
					if (error.getLocalizedMessage() != null) {
						msgText += error.getLocalizedMessage();
					}
				}
			}

			// The title format takes the application name; the message format takes the message
			// text then the editor name.
			JXLabel labelTitle = new JXLabel(StringUtilities.wrapText(String.format(txtErrorMessageTitle, getApplicationName())));
			labelTitle.setLineWrap(true); 
			labelTitle.setFont(new Font(labelTitle.getFont().getName(), Font.BOLD, labelTitle.getFont().getSize()));
			
			String message = StringUtilities.wrapText(String.format(txtErrorMessage, msgText, getApplicationEditor()));
			Object[] content = { labelTitle, message };
			
			String[] options = { txtSend, txtNoSend };
			// With no application set, the dialog has no parent frame.
			Component frame = null;
			if (getApplication() != null) {
				frame = getApplication().getMainFrame();
			}
			int result = JOptionPane.showOptionDialog(frame, content, txtError, JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.ERROR_MESSAGE, null, options, txtNoSend);
			// Closing the dialog returns a negative value, which is treated as ignoring.
			if (result >= 0) {
				if (options[result].equals(txtSend)) {
					// Choosing send does nothing when no support email was configured.
					if (bugReport != null) {
						bugReport.setVisible(true);
					}
				}
			}
		}
	}

	/**
	 * Print an error in error file and show a dialog
	 * 
	 * @param text
	 *            informations about the error
	 * @param error
	 *            the error, if not null stack trace will be printed in error
	 *            file, if null only text will be displayed
	 */
	public static void print(String text, Throwable error) {
		print(text, error, true);
	}

	/**
	 * Print an error in error file and show a dialog if showDialog parameter is
	 * set to true.
	 * 
	 * @param error
	 *            the error, if not null stack trace will be printed in error
	 *            file, if null only text will be displayed
	 * @param showDialog
	 *            set to true to display a dialog showing the error to the user
	 */
	public static void print(Throwable error, boolean showDialog) {
		print(null, error, showDialog);
	}

	/**
	 * Print an error in error file and show a dialog if showDialog parameter is
	 * set to true.
	 * 
	 * @param message
	 *            informations about the error
	 * @param showDialog
	 *            set to true to display a dialog showing the error to the user
	 */
	public static void print(String message, boolean showDialog) {
		print(message, null, showDialog);
	}

	/**
	 * Print an error in error file and show a dialog.
	 * 
	 * @param message
	 *            informations about the error
	 */
	public static void print(String message) {
		print(message, null, true);
	}

	/**
	 * Get the temporary error file
	 * 
	 * @return the temporary error file
	 */
	public static File getErrorFile() {
		try {
			return ErrorStream.getErrorFile();
		} catch (IOException e) {
			// Returns null when the temporary file cannot be created.
			return null;
		}
	}

	public static void setApplication(Application application) {
		PrintError.application = application;
	}

	public static Application getApplication() {
		return application;
	}

	protected static String getApplicationName() {
		// With an application present, a missing property yields whatever the properties map
		// returns, not the default.
		if (getApplication() != null && getApplication().getProperties() != null) {
			return getApplication().getProperties().get("app.name");
		}
		return DEFAULT_APP_NAME;
	}

	protected static String getApplicationEditor() {
		if (getApplication() != null && getApplication().getProperties() != null) {
			return getApplication().getProperties().get("company.name");
		}
		return DEFAULT_APP_EDITOR;
	}

	protected static String getApplicationSupportWebSite() {
		if (getApplication() != null && getApplication().getProperties() != null) {
			return getApplication().getProperties().get("app.support");
		}
		return DEFAULT_SUPPORT_WEBSITE;
	}

	protected static String getApplicationSupportEmail() {
		if (getApplication() != null && getApplication().getProperties() != null) {
			return getApplication().getProperties().get("app.bug.report.email");
		}
		// Null here means no bug report dialog is offered.
		return null;
	}

}
