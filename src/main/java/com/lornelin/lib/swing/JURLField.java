package com.lornelin.lib.swing;

import java.awt.Color;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Implements a Swing task that is able to check and represents a URL, based on a <code>java.lang.String</code>.
 * It allows the URL to be shown as an absolute one or a relative one when using the URL context.<br>
 * Allows the field to change color depending on the correctness of the URL.
 */

public class JURLField extends JIconTextField 
{

	/********************/
	/*		Fields 		*/
	/********************/

	private static final long serialVersionUID = 6114439142400738261L;

	/**
	 * Foreground color for the correct URL case.
	 */
	private Color validUrlForeground;
	
	/**
	 * Foreground color for the wrong URL case.
	 */
	private Color malformedUrlForeground;
	
	/**
	 * Background color for the correct URL case.
	 */
	private Color validUrlBackground;
	
	/**
	 * Background color for the wrong URL case.
	 */
	private Color malformedUrlBackground;

	/**
	 * Icon for the correct URL case.
	 */
	private Icon validUrlIcon;
	
	/**
	 * Icon for the wrong URL case.
	 */
	private Icon malformedUrlIcon;

	/**
	 * The context to be used for possible relative URLs
	 */
	private URL context;
	

	/********************/
	/*   Constructors 	*/
	/********************/
	
	/**
	 * Creates a URL field using the standard behaviour. If the field contains a URL that is not 
	 * correct (in terms of syntax) the provided foreground and/or background colors are used to
	 * notify the user about such condition.
	 */
	public JURLField() {
		super();
		init();
	}

	/**
	 * Creates a default <code>JURLField</code> with the specified
	 * number of columns.
	 * Other settings like the foreground and background colors for the correct and 
	 * wrong URL case are set as the <code>JTextField</code> ones.<br>
	 * No icon is used by default.
	 */
	public JURLField(int columns) {
		super(columns);
		init();
	}

	/**
	 * Creates a URL field using the standard behaviour and with the initial value specifying 
	 * an absolute URL.<BR>
	 * Other settings like the foreground and background colors for the correct and 
	 * wrong URL case are set as the <code>JTextField</code> ones.<br>
	 * No icon is used by default.<br>
	 * Contrarily to what the name suggests this constructor can be used to provide a null initial value.
	 * @see JIconTextField
	 */
	public JURLField(URL url) {
		// Calls the superclass no-argument constructor implicitly.
		init();
		setURL(url);
	}

	/**
	 * Creates a URL field using the standard behaviour and with the initial value specifying 
	 * an absolute URL and a minimum number of columns specifiend by the <i>columns</i> argument.<BR>
	 * Other settings like the foreground and background colors for the correct and 
	 * wrong URL case are set as the <code>JTextField</code> ones.<br>
	 * No icon is used by default.
	 * Contrarily to what the name suggests this constructor can be used to provide a null initial value.
	 * @see JIconTextField
	 */
	public JURLField(URL url, int columns) {
		// Passes a null initial text. setURL fills in the text afterwards, once init has
		// registered the listener.
		super(null, columns);
		init();
		setURL(url);
	}

	/**
	 * Initializes JURLField
	 */
	private void init()
	{
		// Captures the field's current colours at construction time. These calls use super,
		// because the overrides below would already depend on URL validity.
		validUrlForeground = super.getForeground();
		malformedUrlForeground = Color.red;
		validUrlBackground = super.getBackground();
		malformedUrlBackground = super.getBackground();
		validUrlIcon = null;
		malformedUrlIcon = null;
		
		// Repainting on every edit makes the colour and icon overrides follow the text as it is
		// typed.
		getDocument().addDocumentListener(new DocumentAdapter());
	}
	
	/**
	 * Sets the URL to be displayed.<br>
	 * Contrarily to what the name suggests this method can be used to provide a null value.
	 * @param url the URL to be shown.
	 */
	public void setURL(URL url) {
		if (url == null)
			setText(null);		
		else if ((getContext() != null) && url.toExternalForm().startsWith(getContext().toExternalForm())
				&& resolvesTo(url.toExternalForm().substring(getContext().toExternalForm().length()), url))
			setText(url.toExternalForm().substring(getContext().toExternalForm().length()));
		else
			setText(url.toExternalForm());
	}

	/**
	 * Tells whether the relative text, resolved against the context, gives the URL back. An empty
	 * text does not, as the field then shows no URL.
	 */
	private boolean resolvesTo(String relative, URL url) {
		try
		{
			return (relative.length() > 0) && new URL(getContext(), relative).toExternalForm().equals(url.toExternalForm());
		}
		catch(MalformedURLException e)
		{
			return false;
		}
	}

	/**
	 * Gets the URL being shown by the component.
	 * @return the URL
	 */
	public URL getURL() {
		try
		{
			// Empty text counts as no URL, so an empty field is reported as invalid.
			if ((getDocument() == null) || (getText() == null) || (getText().length() == 0))
				return null;
			else
				return new URL(getContext(), getText());
		}
		catch(MalformedURLException e)
		{
			return null;
		}
	}

	/**
	 * Sets the context to be applied to possible relative URLs.
	 * @param context
	 */
	public void setContext(URL context) {
		this.context = context;
	}

	/**
	 * Gets the context used for the URL.
	 * @return the context URL.
	 */
	public URL getContext() {
		return context;
	}

	/**
	 * Checks if the component has a valid URL.
	 * @return true if it is a valid URL, false otherwise.
	 */
	public boolean isValidURL() {
		if (getURL() != null)
			return true;
		else
			return false;
	}
	
    /*-------------------------------------------------
     * 				Colors
     *-------------------------------------------------*/
	/**
     * Sets the foreground color for a correct URL value. 
     * @see #validUrlForeground
     */
    public void setValidUrlForeground(Color correctUrlForeground) {
		this.validUrlForeground = correctUrlForeground;
	}
    
    /**
     * Gets the foreground color for a correct URL value.
     */
    public Color getValidUrlForeground() {
		return validUrlForeground;
	}

    /**
     * Sets the foreground color for a incorrect URL value.
     * @see #malformedUrlForeground
     */
	public void setMalformedUrlForeground(Color errorForeground) {
		this.malformedUrlForeground = errorForeground;
	}

    /**
     * Gets the foreground color for an incorrect URL value.
     * @see #malformedUrlForeground
     */
	public Color getMalformedUrlForeground() {
		return malformedUrlForeground;
	}

    /**
     * Sets the background color for a correct URL value. 
     * @see #validUrlBackground
     */
	public void setValidUrlBackground(Color correctUrlBackground) {
		this.validUrlBackground = correctUrlBackground;
	}
	
    /**
     * Gets the background color for a correct URL value. 
     * @see #validUrlBackground
     */
	public Color getValidUrlBackground() {
		return validUrlBackground;
	}

    /**
     * Sets the background color for an incorrect URL value.
     * @see malformedUrlBackground
     */
	public void setMalformedUrlBackground(Color malformedUrlBackground) {
		this.malformedUrlBackground = malformedUrlBackground;
	}

    /**
     * Gets the background color for an incorrect URL value.
     * @see malformedUrlBackground
     */
	public Color getMalformedUrlBackground() {
		return malformedUrlBackground;
	}
	
    /*-------------------------------------------------
     * 					Icons
     *-------------------------------------------------*/
	/**
     * Sets the icon for a correct URL value. 
     * @see validUrlIcon
     */
	public void setValidUrlIcon(Icon validUrlIcon) {
		this.validUrlIcon = validUrlIcon;
	}

    /**
     * Gets the icon for a correct URL value. 
     * @see validUrlIcon
     */
	public Icon getValidUrlIcon() {
		return validUrlIcon;
	}

    /**
     * Sets the icon for an incorrect URL value. 
     * @see malformedUrlIcon
     */
	public void setMalformedUrlIcon(Icon malformedUrlIcon) {
		this.malformedUrlIcon = malformedUrlIcon;
	}

    /**
     * Gets the icon for an incorrect URL value. 
     * @see malformedUrlIcon
     */
	public Icon getMalformedUrlIcon() {
		return malformedUrlIcon;
	}

	
    /*-------------------------------------------------
     * 			Overrides to Derivated Classes
     *-------------------------------------------------*/
    /**
     * Overrides getForeground() to implement both the foreground colors (correct and incorrect URL)
     * @see #setForeground(Color)
     */
	@Override 
	public Color getForeground(){
		// The URL is re-parsed on every paint-time call. Calls during superclass construction may
		// happen before init has set these fields, so they can return null.
		if (isValidURL())
			return getValidUrlForeground();
		else
			return getMalformedUrlForeground();
	}
	
    /**
     * Overrides getBackground() to implement both the background colors (correct and incorrect URL)
     * @see #setBackground(Color)
     */
	@Override 
	public Color getBackground(){
		if (isValidURL())
			return getValidUrlBackground();
		else
			return getMalformedUrlBackground();
	}


    /**
     * Overrides getIcon() to implement both the icons (correct and incorrect URL)
     */
	@Override 
	public Icon getIcon(){
		if (isValidURL())
			return getValidUrlIcon();
		else
			return getMalformedUrlIcon();
	}


	/*-------------------------------------------------
     * 					Listeners
     *-------------------------------------------------*/
    
	/**
	 * Attached listener to the document being used.
	 *
	 */
	private class DocumentAdapter implements DocumentListener{
		public void changedUpdate(DocumentEvent e) {
			JURLField.this.repaint();
		}

		public void insertUpdate(DocumentEvent e) {
			JURLField.this.repaint();
		}

		public void removeUpdate(DocumentEvent e) {
			JURLField.this.repaint();
		}
	}
}
