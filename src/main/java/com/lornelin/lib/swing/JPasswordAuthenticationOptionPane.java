package com.lornelin.lib.swing;

import com.lornelin.resources.IconFactory;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Array;
import java.net.PasswordAuthentication;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 
 * This class is an implementation of JOptionPane. It provides an easy way to show up a pane for 
 * entering username and password.
 * 
 */
public class JPasswordAuthenticationOptionPane extends JOptionPane
{
	private static final long serialVersionUID = 6550461415324429051L;

	private final static String
		txtUserName = Messages.getString("JPasswordAuthenticationOptionPane.userName"), //$NON-NLS-1$
		txtPassword = Messages.getString("JPasswordAuthenticationOptionPane.password"); //$NON-NLS-1$
	
	/**
	 * This is static and not final, so changing it affects every instance.
	 * getMaxCharactersPerLineCount returns it, so JOptionPane wraps long message strings at this
	 * width.
	 */
	protected static int
		MAX_CHARACTERS_PER_LINE = 80;
	
	protected JDialog
		dialog;
	
	private JPasswordAuthenticationPane
		passwordAuthenticationPane;
	
	public JPasswordAuthenticationOptionPane()
	{
		this(new String(""));
	}
	
	public JPasswordAuthenticationOptionPane(Object message)
	{
		this(message, JOptionPane.PLAIN_MESSAGE);
	}
	
	public JPasswordAuthenticationOptionPane(Object message, int messageType)
	{
		this(message, messageType, JOptionPane.DEFAULT_OPTION);
	}
	
	public JPasswordAuthenticationOptionPane(Object message, int messageType, int optionType)
	{
		this(message, messageType, optionType, null);
	}
	
	public JPasswordAuthenticationOptionPane(Object message, int messageType, int optionType, Icon icon)
	{
		this(message, messageType, optionType, icon, null);
	}
	
	public JPasswordAuthenticationOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options)
	{
		this(message, messageType, optionType, icon, options, null);
	}
	
	public JPasswordAuthenticationOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue)
	{
		this(message, messageType, optionType, icon, options, initialValue, new String(""), new String(""));
	}
	
	/**
	 * The order matters. The authentication panel must exist before the user name and password are
	 * set, and before generateExtendedMessage appends it to the message. The superclass first
	 * receives the plain message, which is then replaced.
	 */
	public JPasswordAuthenticationOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue, String userName, String password)
	{
		super(message, messageType, optionType, icon, options, initialValue);
		passwordAuthenticationPane = new JPasswordAuthenticationPane();
		setUserName(userName);
		setPassword(password);
		message = generateExtendedMessage(message);
		super.setMessage(message);
	}
	
	public void setUserName(String userName)
	{
		passwordAuthenticationPane.setUserName(userName);
	}
	
	public void setPassword(String password)
	{
		passwordAuthenticationPane.setPassword(password);
	}
	
	public String getUserName()
	{
		return passwordAuthenticationPane.getUserName();
	}
	
	public char[] getPassword()
	{
		return passwordAuthenticationPane.getPassword();
	}
	
	/**
	 * The created dialog is kept in the field as well as returned.
	 */
	public JDialog createDialog(Component parentComponent, String title)
	{
		dialog = super.createDialog(parentComponent, title);
		return dialog;
	}
	
	/**
	 * Return the maximum number of characters which are displayed in a single line. After the specified count 
	 * of characters the text is forced to wrap.
	 * 
	 * @return Returns a number which represents the number of characters.
	 */
	public int getMaxCharactersPerLineCount()
	{
		return MAX_CHARACTERS_PER_LINE;
	}
	
	/**
	 * message must not be null, because getClass is called on it. An array message gets the panel
	 * appended, e.g. {"a", "b"} becomes {"a", "b", panel}. Any other message becomes {message,
	 * panel}. JOptionPane shows the entries of an Object[] message one below the other.
	 */
	private Object generateExtendedMessage(Object message)
	{
		Object newMessage = new Object[2];
		if(message.getClass().isArray())
		{
			// Object[] so that the panel fits whatever the message's component type is
			newMessage = new Object[Array.getLength(message) + 1];
			// Array.get boxes primitive elements, so an int[] message is copied as well.
			for(int i = 0; i < Array.getLength(message); i++)
				Array.set(newMessage, i, Array.get(message, i));
			Array.set(newMessage, Array.getLength(newMessage) - 1, passwordAuthenticationPane);
			return newMessage;
		}
		((Object[])newMessage)[0] = message;
		((Object[])newMessage)[1] = passwordAuthenticationPane;
		return newMessage;
	}
	
	/**
	 * Show up a dialog for entering username and password.
	 * 
	 * @param parentComponent Parent component, on which the dialog is placed. The center of the dialog is 
	 * placed on parentComponent's center. If null is passed as parent component, the dialog is placed on the 
	 * center of the screen.
	 * @param message Message to be displayed over the textfields (Password Authentication). Can be HTML or
	 * any other value, where a toString() method is defined.
	 * @param title Title of the dialog.
	 * @return Will be null, if cancel was pressed, otherwise the entered password authentication will be returned.
	 */
	public static PasswordAuthentication showPasswordAuthenticationDialog(Component parentComponent, Object message, String title)
	{
		return showPasswordAuthenticationDialog(parentComponent, message, title, null, null);
	}
	
	/**
	 * Show up a dialog for entering username and password.
	 * 
	 * @param parentComponent Parent component, on which the dialog is placed. The center of the dialog is 
	 * placed on parentComponent's center. If null is passed as parent component, the dialog is placed on the 
	 * center of the screen.
	 * @param message Message to be displayed over the textfields (Password Authentication). Can be HTML or
	 * any other value, where a toString() method is defined.
	 * @param title Title of the dialog.
	 * @param userName Username to be entered, default value of the usernames text field
	 * @param password Password to be entered, default value of the password text field
	 * @return Will be null, if cancel was pressed, otherwise the entered password authentication will be returned.
	 */
	public static PasswordAuthentication showPasswordAuthenticationDialog(Component parentComponent, Object message, String title, String userName, String password)
	{
		return showPasswordAuthenticationDialog(parentComponent, message, title, IconFactory.createIcon(IconFactory.ICON_ACTIONS_LOCK, 48), 
				userName, password);
	}
	
	/**
	 * Show up a dialog for entering username and password.
	 * 
	 * @param parentComponent Parent component, on which the dialog is placed. The center of the dialog is 
	 * placed on parentComponent's center. If null is passed as parent component, the dialog is placed on the 
	 * center of the screen.
	 * @param message Message to be displayed over the textfields (Password Authentication). Can be HTML or
	 * any other value, where a toString() method is defined.
	 * @param title Title of the dialog.
	 * @param icon Icon to be placed on the top-left corner
	 * @param userName Username to be entered, default value of the usernames text field
	 * @param password Password to be entered, default value of the password text field
	 * @return Will be null, if cancel was pressed, otherwise the entered password authentication will be returned.
	 */
	public static PasswordAuthentication showPasswordAuthenticationDialog(Component parentComponent, Object message, String title, Icon icon, String userName, String password)
	{
		// No custom options are passed, so the buttons are the standard ones of OK_CANCEL_OPTION
		// and the value is an Integer.
		JPasswordAuthenticationOptionPane pane = new JPasswordAuthenticationOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, icon, null, null, userName, password);
		JDialog dialog = pane.createDialog(parentComponent, title);
		dialog.setVisible(true);
		Object selectedValue = pane.getValue();

        // null means the dialog was closed without pressing a button.
        if(selectedValue == null)
            return null;
        
        // Cancel and any other value than OK give null. The password is handed over as a char
        // array, never as a String.
        if(selectedValue.equals(Integer.valueOf(JOptionPane.OK_OPTION)))
        	return new PasswordAuthentication(pane.getUserName(), pane.getPassword());
		
		return null;
	}
	
	/**
	 * Panel with default textfields for password authentication.
	 *
	 */
	private class JPasswordAuthenticationPane extends JPanel
	{
		private static final long serialVersionUID = 3030096277645728434L;
		
		private JTextField
			userNameTextField;
	
		private JPasswordField
			passwordField;
	
		/**
		 * The panel has two rows, with labels in column 1 and fields in column 2. With gridy
		 * RELATIVE each component goes below the last one in its column, so each label stays
		 * beside its field. Only the fields take extra width (weightx 1.0).
		 */
		public JPasswordAuthenticationPane()
		{
			super(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
	        c.fill = GridBagConstraints.BOTH;
	        c.insets = new Insets(3, 3, 3, 3);
	        JLabel userNameLabel = new JLabel(txtUserName, SwingConstants.TRAILING);
	        // 30 columns sets the preferred width. The password field has no column count and gets
	        // its width from fill BOTH in the same column.
	        userNameTextField = new JTextField(30);
	        c.gridy = GridBagConstraints.RELATIVE;
	        c.gridx = 1;
	        c.gridwidth = 1;
	        c.weightx = 0.0;
	        add(userNameLabel, c);
	        c.gridx = 2;
	        c.weightx = 1.0;
	        add(userNameTextField, c);
	        JLabel passwordLabel = new JLabel(txtPassword, SwingConstants.TRAILING);
	        passwordField = new JPasswordField();
	        c.gridy = GridBagConstraints.RELATIVE;
	        c.gridx = 1;
	        c.gridwidth = 1;
	        c.weightx = 0.0;
	        add(passwordLabel, c);
	        c.gridx = 2;
	        c.weightx = 1.0;
	        add(passwordField, c);
		}
		
		public void setUserName(String userName)
		{
			userNameTextField.setText(userName);
		}
		
		public void setPassword(String password)
		{
			passwordField.setText(password);
		}
		
		public String getUserName()
		{
			return userNameTextField.getText();
		}
		
		public char[] getPassword()
		{
			return passwordField.getPassword();
		}		
	}	
}
