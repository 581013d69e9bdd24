package com.lornelin.lib.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JRootPane;

/**
 * 
 * The <code>JNotificationPane</code> class provides an easy way to create dialogs that temporarily pop up 
 * a message at a chosen location of the screen. 
 * 
 * @see JTemporizedOptionPane
 *
 */
public class JNotificationPane extends JTemporizedOptionPane
{
	private static final long serialVersionUID = 1341480788041595029L;

	/** Default display duration, default: "5000" */
	private static final int
		DEFAULT_DISPLAY_DURATION = 5000;
	
	/**
	 * Used to define the notification location of the notification dialog on the screen.
	 */
	public static final int NORTH = 20, CENTER = 0, SOUTH = 50, EAST = 3, WEST = 7, NORTH_EAST = 23, NORTH_WEST = 27,
			SOUTH_EAST = 53, SOUTH_WEST = 57;
	
	/**
	 * Shows a simple plain message notification. 
	 * 
	 * @param message Message to be shown.
	 */
	public static void showNotification(Object message, int location)
	{
		// A plain message matches no case in styleFromMessageType and falls through to the plain
		// dialog style.
		showOptionDialog(null, message, DEFAULT_OPTION, PLAIN_MESSAGE, null, null, null, DEFAULT_DISPLAY_DURATION, location);
	}

	/**
	 * Shows a simple plain message notification. 
	 * 
	 * @param message Message to be shown.
	 */
	public static void showNotification(Object message)
	{
		showOptionDialog(null, message, DEFAULT_OPTION, PLAIN_MESSAGE, null, null, null, DEFAULT_DISPLAY_DURATION, CENTER);
	}
	
	/**
	 * Shows a simple plain message notification. 
	 * 
	 * @param message Message to be shown.
	 * @param displayDuring The time which the task is displayed.
	 */
	public static void showNotification(Object message, int displayDuring, int location)
	{
		showOptionDialog(null, message, DEFAULT_OPTION, PLAIN_MESSAGE, null, null, null, displayDuring, location);
	}
	
	/**
	 * Shows a simple plain message notification. 
	 * 
	 * @param message Message to be shown.
	 * @param messageType Type of the message.
	 * @param displayDuring The time in milliseconds which the task is displayed.
	 */
	public static void showNotification(Object message, int messageType, int displayDuring, int location)
	{
		showOptionDialog(null, message, DEFAULT_OPTION, messageType, null, null, null, displayDuring, location);
	}
	
	/**
	 * 
	 * Returns the index of the chosen options. Options where titles must have
	 * the same index as the assigned button, this method returns the index of the
	 * chosen option.
	 * 
	 * @param parentComponent Parent component
	 * @param message Message
	 * @param optionType Option type
	 * @param messageType Message type
	 * @param icon Icon
	 * @param options Array of options
	 * @param initialValue Initial value
	 * @param duration The duration during which the dialog is displayed.
	 * 
	 */
	public static int showOptionDialog(Component parentComponent, Object message, int optionType, int messageType, 
			Icon icon, Object options[], Object initialValue, long duration, int location)
	{
		// The location must be set before createDialog, which reads it once after pack to place
		// the dialog.
		JNotificationPane pane = new JNotificationPane(message, messageType, optionType, icon, options, initialValue, duration);
		pane.setNotificationLocation(location);
		// The dialog gets an empty title.
		JDialog dialog = pane.createDialog(parentComponent, new String());
		dialog.setVisible(true);
		// The value is read as soon as setVisible returns. null means the window was closed
		// (windowClosing sets it) and yields CLOSED_OPTION.
		Object selectedValue = pane.getValue();
		if(selectedValue == null)
			return CLOSED_OPTION;
		// A timeout is passed through unchanged, so callers can tell it apart from a button choice
		// or a close.
		if(selectedValue.equals(Integer.valueOf(TIMEOUT_OPTION)))
			return TIMEOUT_OPTION;
		// Without custom options the value is the Integer of the pressed button. Any other object
		// gives CLOSED_OPTION.
		if(options == null)
		{
			if(selectedValue instanceof Integer)
				return ((Integer)selectedValue).intValue();
			return CLOSED_OPTION;
		}
		// With custom options the result is the index of the first entry equal to the value. For
		// example, options {"Yes", "No"} with value "No" give 1, and no match gives
		// CLOSED_OPTION.
		int maxCounter = options.length;
		for(int counter = 0; counter < maxCounter; counter++)
			if(options[counter].equals(selectedValue))
				return counter;	
		return CLOSED_OPTION;
	}
	
	/**
	 * Walks up the parents until a Frame or Dialog is found. A null parent, or a chain that runs
	 * out without one, ends at JOptionPane's shared root frame.
	 */
	private static Window getWindowForComponent(Component parentComponent)
            throws HeadlessException
    {
        if(parentComponent == null)
            return getRootFrame();
        if((parentComponent instanceof Frame) || (parentComponent instanceof Dialog))
            return (Window)parentComponent;
        return getWindowForComponent(parentComponent.getParent());
    }

    /**
     * Maps the four standard message types to a dialog style. Every other type, including the
     * PLAIN_MESSAGE used by showNotification, gives PLAIN_DIALOG.
     */
    private static int styleFromMessageType(int messageType)
    {
        switch(messageType)
        {
        case ERROR_MESSAGE:
            return JRootPane.ERROR_DIALOG;

        case INFORMATION_MESSAGE:
            return JRootPane.INFORMATION_DIALOG;

        case WARNING_MESSAGE:
            return JRootPane.WARNING_DIALOG;

        case QUESTION_MESSAGE:
            return JRootPane.QUESTION_DIALOG;
        }
        return JRootPane.PLAIN_DIALOG;
    }

    /**
     * Compound locations are the sum of a vertical and a horizontal value, e.g. NORTH_EAST = 20 +
     * 3 = 23, but they are compared here only as exact values. CENTER (0) centres on the screen,
     * and every other location keeps a 30 pixel gap from the screen edges.
     */
    private static void setLocation(JDialog dialog, int location)
    {
    	if(location == CENTER)
    		dialog.setLocationRelativeTo(null);
        else
        {
        	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	        int gap = 30, y = gap;
	        // EAST and WEST centre vertically and the SOUTH values sit at the bottom. Everything
	        // else, including unknown values, stays at the top.
	        if(location == EAST || location == WEST)
	        	y = (screenSize.height - dialog.getHeight()) / 2;
	        else if(location == SOUTH_EAST || location == SOUTH_WEST || location == SOUTH)
	        	y = screenSize.height - dialog.getHeight() - gap;
	        int x = gap;
	        // Example for a 1920x1080 screen and a 300x100 dialog: SOUTH_EAST gives x = 1920 - 300
	        // - 30 = 1590 and y = 1080 - 100 - 30 = 950. NORTH gives x = (1920 - 300) / 2 = 810
	        // and y = 30. An unrecognised value lands at (30, 30).
	        if(location == NORTH || location == SOUTH)
	        	x = (screenSize.width - dialog.getWidth()) / 2;
	        else if(location == NORTH_EAST || location == SOUTH_EAST || location == EAST)
	        	x = screenSize.width - dialog.getWidth() - gap;
	        dialog.setLocation(x, y);
        }
    }
    
    /**
     * Defaults to CENTER. setNotificationLocation accepts any int without checking it.
     */
    private int location = CENTER;
    
	/**
	 * Create a JNotificationPane with a plain message.
	 * 
	 * <p>The JNotificationPane will automatically choose the dialog presentation style based on
	 * the message type.
	 * 
	 * @param message Object of the message
	 * @param duration The duration during which the dialog is displayed.
	 */
	public JNotificationPane(Object message, long duration)
	{
		super(message, duration);
		init();
	}
	
	/**
	 * Create a JNotificationPane with a plain message and a specified message type.
	 * 
	 * <p>The JNotificationPane will automatically choose the dialog presentation style based on
	 * the message type.
	 *
	 * @param message Object of the message
	 * @param messageType Message type of the message
	 * @param duration The duration during which the dialog is displayed.
	 */	
	public JNotificationPane(Object message, int messageType, long duration)
	{
		super(message, messageType, duration);
		init();
	}

	/**
	 * Create a JNotificationPane with a plain message, a specified message type and a specified option type.
	 * 
	 * <p>The JNotificationPane will automatically choose the dialog presentation style based on
	 * the message type.
	 *
	 * @param message Object of the message
	 * @param messageType Message type of the message
	 * @param optionType Option type of the message
	 * @param duration The duration during which the dialog is displayed.
	 */		
	public JNotificationPane(Object message, int messageType, int optionType, long duration)
	{
		super(message, messageType, optionType, duration);
		init();
	}

	/**
	 * Create a JNotificationPane with a plain message, a specified message type, a specified
	 * option type and a custom icon.
	 * 
	 * <p>The JNotificationPane will automatically choose the dialog presentation style based on
	 * the message type.
	 *
	 * @param message Object of the message
	 * @param messageType Message type of the message
	 * @param optionType Option type of the message
	 * @param icon Custom icon to be displayed
	 * @param duration The duration during which the dialog is displayed.
	 */	
	public JNotificationPane(Object message, int messageType, int optionType, Icon icon, long duration)
	{
		super(message, messageType, optionType, icon, duration);
		init();
	}

	/**
	 * Create a JNotificationPane with a plain message, a specified message type, a specified
	 * option type, a custom icon and custom options.
	 * 
	 * <p>The JNotificationPane will automatically choose the dialog presentation style based on
	 * the message type.
	 *
	 * @param message Object of the message
	 * @param messageType Message type of the message
	 * @param optionType Option type of the message
	 * @param icon Custom icon to be displayed
	 * @param options Array of options
	 * @param duration The duration during which the dialog is displayed.
	 */		
	public JNotificationPane(Object message, int messageType, int optionType, Icon icon, Object options[], long duration)
	{
		super(message, messageType, optionType, icon, options, duration);
		init();
	}
	
	/**
	 * Create a JNotificationPane with a plain message, a specified message type, a specified
	 * option type, a custom icon and custom options.
	 * 
	 * <p>The JNotificationPane will automatically choose the dialog presentation style based on
	 * the message type.
	 *
	 * @param message Object of the message
	 * @param messageType Message type of the message
	 * @param optionType Option type of the message
	 * @param icon Custom icon to be displayed
	 * @param options Array of options
	 * @param initialValue Initial value
	 * @param duration The duration during which the dialog is displayed.
	 */	
	public JNotificationPane(Object message, int messageType, int optionType, Icon icon, Object options[], Object initialValue, long duration)
	{
		super(message, messageType, optionType, icon, options, initialValue, duration);
		init();
	}
	
	private void init()
	{
		setCloseDialogUserTextVisible(false);
	}
	
	public void setNotificationLocation(int location)
	{
		this.location = location;
	}
	
	public int getNotificationLocation()
	{
		return location;
	}
	
	/**
	 * The dialog is kept in the inherited dialog field as well as returned.
	 */
	public JDialog createDialog(Component parentComponent, String title)
            throws HeadlessException
    {
        int style = styleFromMessageType(getMessageType());
        dialog = createDialog(parentComponent, title, style);
        dialog.addWindowListener(new JTemporizedOptionPane_Dialog_WindowListener(this));
        return dialog;
    }

    private JDialog createDialog(Component parentComponent, String title, int style)
            throws HeadlessException
    {
        Window window = getWindowForComponent(parentComponent);
        JDialog dialog;
        // getWindowForComponent only yields a Frame, a Dialog or the root frame, so the cast in
        // the else branch holds whenever window is not a Frame.
        if(window instanceof Frame)
            dialog = new JNotificationDialog((Frame)window);
        else
            dialog = new JNotificationDialog((Dialog)window);
        dialog.setComponentOrientation(this.getComponentOrientation());
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        // The pane fills the centre of the dialog.
        contentPane.add(this, BorderLayout.CENTER);
        // pack must come before positioning: setLocation reads the dialog's width and height,
        // which are 0 until the dialog is packed.
        dialog.pack();
        // Only CENTER with a parent window centres on that window. The other locations are always
        // measured against the whole screen, even when there is a parent.
        if(window != null && getNotificationLocation() == CENTER)
            dialog.setLocationRelativeTo(window);
        else
        	setLocation(dialog, getNotificationLocation());
        // One adapter serves as both window listener and focus listener, so both registrations
        // below share the same gotFocus flag.
        WindowAdapter adapter = new WindowAdapter()
        {

            public void windowClosing(WindowEvent we)
            {
                // Closing the window sets a null value, which showOptionDialog turns into
                // CLOSED_OPTION.
                setValue(null);
            }
            
            private boolean	gotFocus = false;
            
            // Initial focus is set only on the first focus gain, so coming back to the dialog
            // later does not move focus back to the initial value.
            public void windowGainedFocus(WindowEvent we)
            {
                // Once window gets focus, set initial focus
                if (!gotFocus)
                {
                	selectInitialValue();
                    gotFocus = true;
                }
            }

        };
        dialog.addWindowListener(adapter);
        dialog.addWindowFocusListener(adapter);
        dialog.addComponentListener(new ComponentAdapter()
        {

            // The value is reset each time the dialog is shown, so a value left over from an
            // earlier showing is not read as the new result.
            public void componentShown(ComponentEvent ce)
            {
            	setValue(UNINITIALIZED_VALUE);
            }
        });
        addPropertyChangeListener(new PropertyChangeListener()
        {

            // Disposes the dialog, which hides it, once a real value is set, so that its window is
            // released. null and UNINITIALIZED_VALUE are ignored,
            // so the reset on show and the close path do not trigger it. The dialog here is the
            // local one created by this call.
            public void propertyChange(PropertyChangeEvent event)
            {
                if(dialog.isVisible() && event.getSource() == JNotificationPane.this && 
                		event.getPropertyName().equals(VALUE_PROPERTY) && 
                		event.getNewValue() != null && event.getNewValue() != UNINITIALIZED_VALUE)
                    dialog.dispose();
            }
        });
        return dialog;
    }
}
