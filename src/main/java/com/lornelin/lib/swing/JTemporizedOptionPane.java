package com.lornelin.lib.swing;

import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;
import java.lang.reflect.Array;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Presents an option pane that closes after a specified time.
 */

public class JTemporizedOptionPane extends JOptionPane 
{
    
    /********************/
    /*  Static Fields   */
    /********************/
    
    private static final long serialVersionUID = 5556213687772716252L;
    
    /**
     * The default text to display.
     */
    private static String txtDefaultTimer = Messages.getString("JTemporizedOptionPane.timer.default"); //$NON-NLS-1$
    
    /**
     * The clock text.
     */
    private static String txtMinute = Messages.getString("JTemporizedOptionPane.timer.minute"); //$NON-NLS-1$
    private static String txtSecond = Messages.getString("JTemporizedOptionPane.timer.second"); //$NON-NLS-1$
    private static String txtMinutes = Messages.getString("JTemporizedOptionPane.timer.minutes"); //$NON-NLS-1$
    private static String txtSeconds = Messages.getString("JTemporizedOptionPane.timer.seconds"); //$NON-NLS-1$
    
    /**
     * Code returned when the option pane is closed by timeout. 
     */
    public static int TIMEOUT_OPTION = -5217727;
    
    /**
     * Sets the maximum number of characters to place on each line in the message body.
     * A longer body will cause the message to be wrapped.
     */
    protected static int MAX_CHARACTERS_PER_LINE = 80;

    /********************/
    /*    Fields        */
    /********************/

    /**
     * A label to indicate the closing time of the dialog if the user takes no delay.
     */
    private final JLabel jCloseDialogLabel;
    
    /**
     * Basic text that will be indicated over the dialog close timer.
     * The '%d' indicates the number of minutes or seconds depending on time remaining.
     * The '%s' indicates the measure unit: minute or seconds, depending on time remaining.
     */
    private String closeDialogUserText;
    
    /**
     *The duration to wait in [ms].before closing the dialog and select the {@link #TIMEOUT_OPTION} as the result.
     */
    private final long duration;

    /**
     * The initialization time.
     */
    private final long startTime;
    
    /**
     * Timer that asks the dialog to update the remaining time.
     */
    private final Timer timerUpdateTimerRemaining;

    /**
     * Timer the asks the dialog to close when the time is over.
     */
    private final Timer timerCloseDialog;
    
    /**
     * The inner editor dialog.
     */
    protected JDialog dialog;
    
    /********************/
    /*   Constructors   */
    /********************/
/**
 * Creates an instance of <code> JTemporizedOptionPane </code>
 * to display information. 
 * The optionType defaults to <code>JOptionPane.DEFAULT_OPTION</code>,
 * and the messageType defaults to <code>JOptionPane.PLAIN_MESSAGE</code>.
 * @param duration The duration, in [ms], to wait before to close the dialog.
 */
    public JTemporizedOptionPane(long duration) {
        this(new String(), duration);
    }
	
/**
 * Creates an instance of <code> JTemporizedOptionPane </code>
 * to display a message. 
 * The optionType defaults to <code>JOptionPane.DEFAULT_OPTION</code>,
 * and the messageType defaults to <code>JOptionPane.PLAIN_MESSAGE</code>.
 * @param message The message to show.
 * @param duration The duration, in [ms], to wait before to close the dialog.
 * @see #JTemporizedOptionPane(Object, int, long)
 */
    public JTemporizedOptionPane(Object message, long duration) {
        this(message, JOptionPane.PLAIN_MESSAGE, duration);
    }
	
/**
 * Creates an instance of <code> JTemporizedOptionPane </code>
 * to display a message with the specified message type
 * and default options.
 * @param message The message to show.
 * @param messageType The messageType.
 * @param duration The duration, in [ms], to wait before to close the dialog.
 */
    public JTemporizedOptionPane(Object message, int messageType, long duration) {
	this(message, messageType, JOptionPane.DEFAULT_OPTION, duration);
     }
    
/**
 * Creates an instance of <code> JTemporizedOptionPane </code>
 * to display a message with the specified 
 * message type and options determined by the optionType parameter.
 * @param message The message to show.
 * @param messageType The messageType.
 * @param optionType The option type.
 * @param duration The duration, in [ms], to wait before to close the dialog.
 */
    public JTemporizedOptionPane(Object message, int messageType, int optionType, long duration) {
	this(message, messageType, optionType, null, duration);
    }
/**
 * Creates an instance of <code> JTemporizedOptionPane </code>
 * to display a message with the specified message type, option
 * type and custom icon.
 * @param message The message to show.
 * @param messageType The messageType.
 * @param optionType The option type.
 * @param icon The icon to render.
 * @param duration The duration, in [ms], to wait before to close the dialog.
 */
    public JTemporizedOptionPane(Object message, int messageType, int optionType, Icon icon, long duration) {
	this(message, messageType, optionType, icon, null, duration);
    }
    
/**
 * Creates an instance of <code> JTemporizedOptionPane </code>
 * to display a message with the specified message type, icon,
 * and a dialog with the specified buttons.
 * @param message The message to show.
 * @param messageType The messageType.
 * @param optionType The option type.
 * @param icon The icon to render.
 * @param options A list of button options.
 * @param duration The duration, in [ms], to wait before to close the dialog.
 */
    public JTemporizedOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options, long duration) {
    	this(message, messageType, optionType, icon, options, null, duration);
    }
    
/**
 * Creates an instance of <code> JTemporizedOptionPane </code>
 * initialized to display a message with the specified message type,
 * icon, and options, with the initially-selected option
 * specified.
 * @param message The message to show.
 * @param messageType The message type.
 * @param optionType The option type.
 * @param icon The icon to render.
 * @param options A list of button options.
 * @param initialValue The initial selected value
 * @param duration The duration, in [ms], to wait before to close the dialog.
 */
    public JTemporizedOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue, long duration) {
	super(message, messageType, optionType, icon, options, initialValue);
        this.duration = duration;
        // The countdown is measured from construction, not from startTimer(). Time spent before
        // the dialog is shown is already counted as elapsed.
        startTime = (new Date()).getTime();
        // Ticks once per second. Each tick recomputes the remaining time from startTime rather
        // than counting ticks, so delayed ticks do not make the label drift.
        timerUpdateTimerRemaining = new Timer(1000, new JTemporizedOptionPane_TimerUpdateTimeRemaining_ActionListener(this));
        // The close timer takes an int delay, so a duration above Integer.MAX_VALUE ms wraps when
        // cast. With its default settings a Swing Timer repeats, so it keeps firing every duration
        // ms until it is stopped.
        timerCloseDialog = new Timer((int) duration, new JTemporizedOptionPane_TimerCloseDialog_ActionListener(this));
        closeDialogUserText = txtDefaultTimer;
        
        jCloseDialogLabel = new JLabel();
        // Uses the label's default font at two points smaller, so the countdown reads as secondary
        // text.
        jCloseDialogLabel.setFont(new Font(jCloseDialogLabel.getFont().getFontName(), jCloseDialogLabel.getFont().getStyle(), jCloseDialogLabel.getFont().getSize()-2));
        jCloseDialogLabel.setForeground(SystemColor.textInactiveText);
        jCloseDialogLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        // The label is filled before the dialog is shown. Passing duration-1 keeps an exact round
        // duration from reading one unit high: 60000 gives 59999, which shows 60 seconds instead
        // of 2 minutes.
        setRemainingTime(duration-1);
        
        // The label must exist before this call, because it is appended as the last element of the
        // displayed message.
        Object msg = generateExtendedMessage(message);

        // Prepare inherited options...
        super.setMessage(msg);
    }
 
    /********************/
    /* Public Methods 	*/
    /********************/

    /**
     * Starts the expiration timer.
     */
    public void startTimer(){
        timerUpdateTimerRemaining.start();
        timerCloseDialog.start();
    }
    
    /**
     * Stops the expiration timer.
     */
    public void stopTimer(){
        timerUpdateTimerRemaining.stop();
        timerCloseDialog.stop();
    }
    
    /**
     * To be called when the internal timer expires, leading the option pane to terminate.
     */
    protected void timerCloseDialog(){
        // Selects the option for timeout
        setValue(new Integer(TIMEOUT_OPTION));
        if (dialog != null)
            dialog.dispose();
    }

    /**
     * Returns the text to be used as a user content to inform the end dialog time.
     * The '%d' indicates the number of minutes or seconds depending on time remaining.
     * The '%s' indicates the measure unit: minute or seconds, depending on time remaining.
     * @return the text.
     */
    public String getCloseDialogUserText() {
        return closeDialogUserText;
    }

    /**
     * Sets the text to be used as a user content to inform the end dialog time.
     * The '%d' indicates the number of minutes or seconds depending on time remaining.
     * The '%s' indicates the measure unit: minute or seconds, depending on time remaining.
     * @param closeDialogUserText the text to set.
     */
    public void setCloseDialogUserText(String closeDialogUserText) {
        this.closeDialogUserText = closeDialogUserText;
        // The label is refreshed right away so the new text shows. It is rebuilt from the full
        // duration, not from the current remaining time.
        setRemainingTime(duration-1);
    }

    /**
     * Tells if the label that indicates when the dialog will be closed automatically, is visible or not.
     * @return true of the label is visible, false otherwise.
     */
    public boolean isCloseDialogUserTextVisible() {
        return jCloseDialogLabel.isVisible();
    }

    /**
     * Sets the visibility of the label that indicates when the dialog will be closed automatically.
     * @param visible true to make the label visible, false otherwise..
     */
    public void setCloseDialogUserTextVisible(boolean visible) {
        jCloseDialogLabel.setVisible(visible);
    }
    
    /**
     * Gets the text to be shown to indicate the time remaining to the dialog to be closed.
     * @param timeRemainingInMillis The time remaining, in milliseconds.
     * @return the formatted text.
     */
    private String getCloseDialogText(long timeRemainingInMillis){
        long timeLeft = 0;
        String unitTimeLeft = new String();
        
        // Exactly 60000 ms or less is shown in seconds. 60001 ms is shown as 2 minutes, because
        // the minute count is rounded up.
        if (timeRemainingInMillis > 60000){
            // Express left time in minutes
            timeLeft = (timeRemainingInMillis / 60000) + 1; // Rounding means ceiling in this case
            // Values of 1 or less use the singular unit text, including 0 and negatives.
            if (timeLeft<=1)
                unitTimeLeft = txtMinute; // 1 minute
            else
                unitTimeLeft = txtMinutes; // n minutes
        }
        else {
            // Express left time in seconds
            timeLeft = (timeRemainingInMillis / 1000) + 1; // Rounding means ceiling in this case
            if (timeLeft<=1)
                unitTimeLeft = txtSecond; // 1 second
            else
                unitTimeLeft = txtSeconds; // n seconds
        }
        // The user text receives the count first and the unit second. Its placeholders must match
        // that order and types, or String.format throws.
        return String.format(getCloseDialogUserText(), timeLeft, unitTimeLeft);
    }
    
    /**
     * Sets the time remaining before to close the option pant (using the default option).
     * @param timeRemainingInMillis The time remaining, in milliseconds.
     */
    protected void setRemainingTime(long timeRemainingInMillis){
        jCloseDialogLabel.setText(getCloseDialogText(timeRemainingInMillis));
        jCloseDialogLabel.validate();
    }
    
    /**
     * Updates the time remaining before to close the option pant (using the default option).
     */
    protected void updateRemainingTime(){
        // Compute the elapsed time since creation...
        long diff = (new Date()).getTime() - startTime;
        // After the deadline, diff exceeds duration and a negative value is passed on.
        setRemainingTime(duration-diff);
    }

    /*-------------------------------------------------
     * JOptionPane interface.
     *-------------------------------------------------*/
    /**  
     * Overrides the method to add a {@link WindowListener} to monitor the moment
     * the dialog closes and to stop any running timer.
     * @see JOptionPane#createDialog(Component, String)
     */
    @Override
    public JDialog createDialog(Component parentComponent, String title) {
        // The dialog is kept in a field so that timerCloseDialog can dispose it later.
        dialog = super.createDialog(parentComponent, title);
        // The listener is given the pane, so it can react when the dialog window closes.
        dialog.addWindowListener(new JTemporizedOptionPane_Dialog_WindowListener(this));
        return dialog;
    }    
    
    /*-------------------------------------------------
     * JTemporizedOptionPane specific.
     *-------------------------------------------------*/

    /**
     * Gets the current setting for maximum number of characters to place on each line in the message body.
     * @return the maximum number of characters per line in the message body.
     */
    @Override
    public int getMaxCharactersPerLineCount(){
    // Returns the class-wide static value, so changing MAX_CHARACTERS_PER_LINE affects every
    // instance.
    return JTemporizedOptionPane.MAX_CHARACTERS_PER_LINE;
    }

    /**
     * Builds the message to display: the given message followed by the close time label.
     */
    private Object generateExtendedMessage(Object message){
        Object newMessage = new Object[2]; // Initial...
        // A null message throws NullPointerException here. An array message is copied element by
        // element into a new Object[] one slot longer, and the label goes in the last slot.
        if (message.getClass().isArray()){
            newMessage = Array.newInstance(Object.class, Array.getLength(message)+1);
            for(int i=0; i<Array.getLength(message); i++){
                // Copy...
                Array.set(newMessage, i, Array.get(message, i));
            }
            // Append close time.
            Array.set(newMessage, Array.getLength(newMessage) - 1, jCloseDialogLabel);
        }
        else
        {
            ((Object[])newMessage)[0] = message;
            ((Object[])newMessage)[1] = jCloseDialogLabel;
        }
        return newMessage;
    }
    
    
    /*---------------------------------------------------------------------
     * static methods
     *---------------------------------------------------------------------*/
    /**
 * <code>JTemporizedOptionPane</code>'s method to produce a modal dialog with a given timeout. 
 * In case of timeout (and user did not take choice by himself) the value <code>JTemporizedOptionPane.TIMEOUT_OPTION</code> 
 * will be returned.<br>
 * Note that this is a convenience method which creates and displays a modal (<code>JDialog.setModal(true)</code>)
 * <code>JTemporizedOptionPane</code> object. 
 * If the <code>parentComponent</code> has no <code>Frame</code>, a
 * default <code>Frame</code> is used.
 * 
 * @param parentComponent   determines the <code>Frame</code>
 *                          in which the dialog is displayed; if
 *                          <code>null</code>, or if the 
 *                          <code>parentComponent</code> has no <code>Frame</code>,
 *                          a default <code>Frame</code> is used
 * @param message 			the <code>Object</code> to display
 * @param title     		the title string for the dialog
 * @param optionType 	 	an integer designating the options available on the dialog:
 *                   			<code>DEFAULT_OPTION</code>, <code>YES_NO_OPTION</code>,
 *                   			<code>YES_NO_CANCEL_OPTION</code>,
 *                   			or <code>OK_CANCEL_OPTION</code>
 * @param messageType 	 	an integer designating the kind of message this is,
 *                  			primarily used to determine the icon from the pluggable
 *                  			Look and Feel: 
 *                  			<code>ERROR_MESSAGE</code>, <code>INFORMATION_MESSAGE</code>,
 *                  			<code>WARNING_MESSAGE</code>, <code>QUESTION_MESSAGE</code>,
 *                  			or <code>PLAIN_MESSAGE</code>
 * @param icon, 			an icon to display in the dialog that represents the
 *                  		type of message being presented
 * @param options,      	an array of objects indicating the possible choices
 *                     		the user can make; if the objects are components, they
 *                  		are rendered properly; non-<code>String</code>
 *                  		objects are rendered using their 
 *                  		<code>toString</code> methods;
 *                  		if this parameter is <code>null</code>,
 *                  		the options are determined by the Look and Feel
 * @param initialValue      the object that represents the default selection
 *                          for the dialog; only meaningful if <code>options</code>
 *                  		is used; can be <code>null</code>
 * @param duration 			the duration, in [ms], to wait before to close the dialog.
 * @return an integer indicating the option selected by the user or <code>JTemporizedOptionPane.TIMEOUT_OPTION</code> in case
 * of closing because of timeout 
 * @see #JOptionPane#showXxxDialog
 */
    public static int showOptionDialog(Component parentComponent, 
				       Object message, String title, int optionType, 
				       int messageType, Icon icon, Object[] options, Object initialValue,
				       long duration) {
    	return showOptionDialog(parentComponent, message, title, optionType, messageType, icon, options, initialValue, duration, null);
    }

    /**
 * <code>JTemporizedOptionPane</code>'s method to produce a modal dialog with a given timeout. 
 * In case of timeout (and user did not take choice by himself) the value <code>JTemporizedOptionPane.TIMEOUT_OPTION</code> 
 * will be returned.<br>
 * Note that this is a convenience method which creates and displays a modal (<code>JDialog.setModal(true)</code>)
 * <code>JTemporizedOptionPane</code> object. 
 * If the <code>parentComponent</code> has no <code>Frame</code>, a
 * default <code>Frame</code> is used.
 * 
 * @param parentComponent   determines the <code>Frame</code>
 *                          in which the dialog is displayed; if
 *                          <code>null</code>, or if the 
 *                          <code>parentComponent</code> has no <code>Frame</code>,
 *                          a default <code>Frame</code> is used
 * @param message 			the <code>Object</code> to display
 * @param title     		the title string for the dialog
 * @param optionType 	 	an integer designating the options available on the dialog:
 *                   			<code>DEFAULT_OPTION</code>, <code>YES_NO_OPTION</code>,
 *                   			<code>YES_NO_CANCEL_OPTION</code>,
 *                   			or <code>OK_CANCEL_OPTION</code>
 * @param messageType 	 	an integer designating the kind of message this is,
 *                  			primarily used to determine the icon from the pluggable
 *                  			Look and Feel: 
 *                  			<code>ERROR_MESSAGE</code>, <code>INFORMATION_MESSAGE</code>,
 *                  			<code>WARNING_MESSAGE</code>, <code>QUESTION_MESSAGE</code>,
 *                  			or <code>PLAIN_MESSAGE</code>
 * @param icon, 			an icon to display in the dialog that represents the
 *                  		type of message being presented
 * @param options,      	an array of objects indicating the possible choices
 *                     		the user can make; if the objects are components, they
 *                  		are rendered properly; non-<code>String</code>
 *                  		objects are rendered using their 
 *                  		<code>toString</code> methods;
 *                  		if this parameter is <code>null</code>,
 *                  		the options are determined by the Look and Feel
 * @param initialValue      the object that represents the default selection
 *                          for the dialog; only meaningful if <code>options</code>
 *                  		is used; can be <code>null</code>
 * @param duration 			the duration, in [ms], to wait before to close the dialog.
 * @param timerText         a text to be shown regarding the timer
 * @return an integer indicating the option selected by the user or <code>JTemporizedOptionPane.TIMEOUT_OPTION</code> in case
 * of closing because of timeout 
 * @see #JOptionPane#showXxxDialog
 */
    public static int showOptionDialog(Component parentComponent, 
				       Object message, String title, int optionType, 
				       int messageType, Icon icon, Object[] options, Object initialValue,
				       long duration,
				       String timerText) {
	// The dialog's window listener starts the timers when the dialog opens.
	JTemporizedOptionPane pane = new JTemporizedOptionPane(message, messageType, 
					     optionType, icon, options, initialValue, duration);
	// A null timerText keeps the default localized text.
	if (timerText != null)
	    pane.setCloseDialogUserText(timerText);
	JDialog dialog = pane.createDialog(parentComponent, title);
	// The dialog is modal in this flow, so this call blocks until the dialog is closed.
	dialog.setVisible(true);
	
	Object selectedValue = pane.getValue();

	// A null value, meaning the window closed without a selection, is reported as CLOSED_OPTION.
	if (selectedValue == null)
	    return JOptionPane.CLOSED_OPTION;
	// Checked before the options lookup, so a timeout is reported even when custom options are
	// given.
	if (selectedValue.equals(new Integer(TIMEOUT_OPTION)))
	    return TIMEOUT_OPTION;

	if(options == null) {
	    // Without custom options, the Look and Feel buttons store an Integer value, and that value
	    // is returned directly.
	    if(selectedValue instanceof Integer)
	        return ((Integer)selectedValue).intValue();
	    return JOptionPane.CLOSED_OPTION;
	}
    	int maxCounter = options.length;
	for(int counter = 0; counter < maxCounter; counter++) {
	    // Returns the index of the first option equal to the selected value. A null entry in
	    // options throws NullPointerException.
	    if(options[counter].equals(selectedValue))
	        return counter;
	}
	return JOptionPane.CLOSED_OPTION;
    }
}
