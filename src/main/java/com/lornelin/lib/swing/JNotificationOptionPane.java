package com.lornelin.lib.swing;

import com.lornelin.lib.app.Application;
import com.lornelin.lib.app.ApplicationPreferences;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.Component;
import java.lang.reflect.Array;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The Class JNotificationOptionPane.
 */
public class JNotificationOptionPane extends JOptionPane {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 498457104284657103L;
	
	/** The Constant txtDoNotDisplayDialogAnymore. */
	private static final String txtDoNotDisplayDialogAnymore = Messages.getString("JNotificationOptionPane.doNotDisplayMessageAgain"); //$NON-NLS-1$		
	
	/** The max characters per line. */
	protected static int MAX_CHARACTERS_PER_LINE = 80;	
	
	/** The do not display dialog anymore check box. */
	private final JCheckBox doNotDisplayDialogAnymoreCheckBox;
	
	/** The dialog. */
	protected JDialog dialog;
	
	
	/**
	 * Instantiates a new j notification option pane.
	 */
	public JNotificationOptionPane() {
		this(new String());
	}
	
	
	/**
	 * Instantiates a new j notification option pane.
	 *
	 * @param message the message
	 */
	public JNotificationOptionPane(Object message) {
		this(message, JOptionPane.PLAIN_MESSAGE);
	}

	
	/**
	 * Instantiates a new j notification option pane.
	 *
	 * @param message the message
	 * @param messageType the message type
	 */
	public JNotificationOptionPane(Object message, int messageType) {
		this(message, messageType, JOptionPane.DEFAULT_OPTION);
	}

	
	/**
	 * Instantiates a new j notification option pane.
	 *
	 * @param message the message
	 * @param messageType the message type
	 * @param optionType the option type
	 */
	public JNotificationOptionPane(Object message, int messageType, int optionType) {
		this(message, messageType, optionType, null);
	}

	
	/**
	 * Instantiates a new j notification option pane.
	 *
	 * @param message the message
	 * @param messageType the message type
	 * @param optionType the option type
	 * @param icon the icon
	 */
	public JNotificationOptionPane(Object message, int messageType, int optionType, Icon icon) {
		this(message, messageType, optionType, icon, null);
	}

	
	/**
	 * Instantiates a new j notification option pane.
	 *
	 * @param message the message
	 * @param messageType the message type
	 * @param optionType the option type
	 * @param icon the icon
	 * @param options the options
	 */
	public JNotificationOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options) {
		this(message, messageType, optionType, icon, options, null);
	}

	
	/**
	 * Instantiates a new j notification option pane.
	 *
	 * @param message the message
	 * @param messageType the message type
	 * @param optionType the option type
	 * @param icon the icon
	 * @param options the options
	 * @param initialValue the initial value
	 */
	public JNotificationOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue) {
		super(message, messageType, optionType, icon, options, initialValue);
		this.doNotDisplayDialogAnymoreCheckBox = new JCheckBox(txtDoNotDisplayDialogAnymore, false);
		// The message passed to super is replaced right after, because the checkbox field only
		// exists once super has returned.
		Object msg = generateExtendedMessage(message);
		super.setMessage(msg);
	}


	/**
	 * Gets the do not display dialog anymore text.
	 *
	 * @return the do not display dialog anymore text
	 */
	public String getDoNotDisplayDialogAnymoreText() {
		return doNotDisplayDialogAnymoreCheckBox.getText();
	}


	/**
	 * Sets the do not display dialog anymore text.
	 *
	 * @param text the new do not display dialog anymore text
	 */
	public void setDoNotDisplayDialogAnymoreText(String text) {
		doNotDisplayDialogAnymoreCheckBox.setText(text);
	}
	
	
	/**
	 * Checks if is do not display dialog anymore selected.
	 *
	 * @return true, if is do not display dialog anymore selected
	 */
	public boolean isDoNotDisplayDialogAnymoreSelected() {
		return doNotDisplayDialogAnymoreCheckBox.isSelected();
	}
	
	
	/**
	 * Sets the do not display dialog anymore selected.
	 *
	 * @param b the new do not display dialog anymore selected
	 */
	public void setDoNotDisplayDialogAnymoreSelected(boolean b) {
		doNotDisplayDialogAnymoreCheckBox.setSelected(b);
	}

	
	/* (non-Javadoc)
	 * @see javax.swing.JOptionPane#createDialog(java.awt.Component, java.lang.String)
	 */
	@Override
	public JDialog createDialog(Component parentComponent, String title) {
		dialog = super.createDialog(parentComponent, title);
		return dialog; 
  	}


	/**
	 * Gets the max characters per line count.
	 *
	 * @return the max characters per line count
	 */
	@Override
	public int getMaxCharactersPerLineCount() {
		return MAX_CHARACTERS_PER_LINE;
	}
	
	
	/**
	 * Generate extended message.
	 *
	 * @param message the message
	 * @return the object
	 */
	private Object generateExtendedMessage(Object message) {
		// A non-array message becomes a two-element array: the message followed by the checkbox.
		// JOptionPane shows each element of an array message on its own line.
		Object[] newMessage = new Object[2];
		
	    // Array
	    if (message.getClass().isArray()) {
		    // An array message is copied into a new Object array, one element longer, with the
		    // checkbox last, so that a String[] message can hold the checkbox too.
		    newMessage = new Object[Array.getLength(message) + 1];
		    
		    for (int i = 0; i < Array.getLength(message); i++) {
		    	Array.set(newMessage, i, Array.get(message, i));
		    }
		    
		    Array.set(newMessage, Array.getLength(newMessage) - 1, doNotDisplayDialogAnymoreCheckBox);	    
		    return (newMessage);
	    }
	    
	    // Single object
		newMessage[0] = message;		
		newMessage[1] = doNotDisplayDialogAnymoreCheckBox;
		
		return newMessage;
	}

	
	/**
	 * Show option dialog.
	 *
	 * @param parentComponent the parent component
	 * @param message the message
	 * @param title the title
	 * @param dialogID the dialog id
	 * @return the int
	 */
	public static int showOptionDialog(Component parentComponent, Object message, String title, String dialogID) {
		return showOptionDialog(parentComponent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, dialogID);
	}
	
					
	/**
	 * Show option dialog.
	 *
	 * @param parentComponent the parent component
	 * @param message the message
	 * @param title the title
	 * @param optionType the option type
	 * @param dialogID the dialog id
	 * @return the int
	 */
	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType, String dialogID) {
		return showOptionDialog(parentComponent, message, title, optionType, JOptionPane.PLAIN_MESSAGE, dialogID);
	}

	
	/**
	 * Show option dialog.
	 *
	 * @param parentComponent the parent component
	 * @param message the message
	 * @param title the title
	 * @param optionType the option type
	 * @param messageType the message type
	 * @param dialogID the dialog id
	 * @return the int
	 */
	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType, int messageType, String dialogID) {
		return showOptionDialog(parentComponent, message, title, optionType, messageType, null, dialogID);
	}

	
	/**
	 * Show option dialog.
	 *
	 * @param parentComponent the parent component
	 * @param message the message
	 * @param title the title
	 * @param optionType the option type
	 * @param messageType the message type
	 * @param icon the icon
	 * @param dialogID the dialog id
	 * @return the int
	 */
	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType, int messageType, Icon icon, String dialogID) {
		return showOptionDialog(parentComponent, message, title, optionType, messageType, icon, null, dialogID);
	}

	
	/**
	 * Show option dialog.
	 *
	 * @param parentComponent the parent component
	 * @param message the message
	 * @param title the title
	 * @param optionType the option type
	 * @param messageType the message type
	 * @param icon the icon
	 * @param options the options
	 * @param dialogID the dialog id
	 * @return the int
	 */
	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, String dialogID) {
		return showOptionDialog(parentComponent, message, title, optionType, messageType, icon, options, null, dialogID);
	}
	
	
	/**
	 * Show option dialog.
	 *
	 * @param parentComponent the parent component
	 * @param message the message
	 * @param title the title
	 * @param optionType the option type
	 * @param messageType the message type
	 * @param icon the icon
	 * @param options the options
	 * @param initialValue the initial value
	 * @param dialogID the dialog id
	 * @return the int
	 */
	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue, String dialogID) {
		return showOptionDialog(parentComponent, message, title, optionType, messageType, icon, options, initialValue, null, false, dialogID);
	}
	
	
	/**
	 * Show option dialog.
	 *
	 * @param parentComponent the parent component
	 * @param message the message
	 * @param title the title
	 * @param optionType the option type
	 * @param messageType the message type
	 * @param icon the icon
	 * @param options the options
	 * @param initialValue the initial value
	 * @param doNotShowAnymoreText the do not show anymore text
	 * @param doNotShowAnymoreSelected the do not show anymore selected
	 * @param dialogID the dialog id
	 * @return the int
	 */
	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType, int messageType,	Icon icon, Object[] options, Object initialValue, String doNotShowAnymoreText, boolean doNotShowAnymoreSelected, String dialogID) {
		// Try to get the current application
		Application application = Application.getApplication();
		
		// Without a current application there are no preferences to check or store, so no dialog
		// is shown and CLOSED_OPTION is returned.
		if (application == null) {
			return JOptionPane.CLOSED_OPTION; 
		}
		
		// Skip the dialog if the user asked not to display it anymore
		if (ApplicationPreferences.getPreferences(application).getBoolean(getInternalID(dialogID), false)) {
			return JOptionPane.CLOSED_OPTION;		
		}
		
		// Create the option pane		
		JNotificationOptionPane pane = new JNotificationOptionPane(message, messageType, optionType, icon, options, initialValue);		
		
		// Define do not show dialog anymore check box properties
		if (doNotShowAnymoreText != null) {
			pane.setDoNotDisplayDialogAnymoreText(doNotShowAnymoreText);
		}
		
		pane.setDoNotDisplayDialogAnymoreSelected(doNotShowAnymoreSelected);			
		JDialog dialog = pane.createDialog(parentComponent, title);
				
		// Open the dialog
		dialog.setVisible(true);

		// Get the value chosen for the do not display dialog anymore		
		if (pane.isDoNotDisplayDialogAnymoreSelected()) { 
			ApplicationPreferences.getPreferences(application).putBoolean(getInternalID(dialogID), true);
		}
		
		Object selectedValue = pane.getValue();
		
		if (selectedValue == null) {
			return CLOSED_OPTION;
		}

		// With no custom options, the pane's value is the Integer code of the pressed standard
		// button. With custom options, the index of the matching option is returned instead, or
		// CLOSED_OPTION if none matches.
		if (options == null) {
			if (selectedValue instanceof Integer) {
				return ((Integer)selectedValue).intValue();
			}
			
			return CLOSED_OPTION;
		}
		
		int maxCounter = options.length;
		
		for (int counter = 0; counter < maxCounter; counter++) {
			if (options[counter].equals(selectedValue)) {
				return counter;
			}
		}

		return CLOSED_OPTION;
	}
		

	/**
	 * Reset notification.
	 *
	 * @param dialogID the dialog id
	 */
	public static void resetNotification(String dialogID) {
		// Try to get the current application
		Application application = Application.getApplication();
		
		if (application != null) {
			ApplicationPreferences.getPreferences(application).remove(getInternalID(dialogID));
		}
	}

	
	/**
	 * Reset all notifications.
	 */
	public static void resetAllNotifications() {
		// Try to get the current application
		Application application = Application.getApplication();
		
		if (application != null) {
			try {
				Preferences preferences = ApplicationPreferences.getPreferences(application);					
						
				for (String key : preferences.keys()) {
					// Every key this class stores starts with the class name (see getInternalID),
					// so this removes only notification flags and leaves other preferences alone.
					if (key.startsWith(JNotificationOptionPane.class.getName())) {
						preferences.remove(key);
					}
				}
			} catch (BackingStoreException e) {
				PrintError.print(e, false);
			}
		}
	}
	
							
	/**
	 * Gets the internal id.
	 *
	 * @param dialogID the dialog id
	 * @return the internal id
	 */
	private static String getInternalID(String dialogID) {
		// Prefixing the class name keeps dialog ids apart from other preferences and lets
		// resetAllNotifications find them. A null dialogID becomes the text "null".
		return JNotificationOptionPane.class.getName() + "." + dialogID;
	}
}
