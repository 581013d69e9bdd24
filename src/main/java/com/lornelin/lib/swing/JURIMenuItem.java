package com.lornelin.lib.swing;

import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Extension of <code>JMenuItem</code>, it provides a specific <code>URI</code> to be launched. In particular:<br>
 * - it uses the <code>Desktop</code> JAVA SE 6 component.<br>
 * - if the user clicks on it, it opens the <code>URI</code> specified by the user. 
 */

public class JURIMenuItem extends JMenuItem {

    /********************/
    /*		Fields 		*/
    /********************/

	private static final long serialVersionUID = -7481906713600004793L;

	/**
	 * Contains the URI associated to the menu entry.
	 */
	private URI uri;
    
	/********************/
	/*  Static Fields   */
	/********************/
	
	/**
	 * The text that describes the error generated when opening the URI fails.
	 */
	private static final String txtCannotOpenURI = Messages.getString("JURIMenuItem.error.failedOpeningURI");
	
    /********************/
    /*   Constructors   */
    /********************/

	/**
	 * Creates an empty <code>JURIMenuItem</code>
	 */
	public JURIMenuItem() {
		super();
		init();
	}

	/**
	 * Creates a <code>JURIMenuItem</code> containing an <code>URI</code> to be opened
	 * @param uri the <code>URI</code> to associate to the menu entry.
	 */
	public JURIMenuItem(URI uri) {
		super();
		setUri(uri);
		init();
	}

	/**
	 * Creates a <code>JURIMenuItem</code> (i.e. menu entry) that only shows a <code>Icon</code>
	 * @param icon a <code>javax.swing.Icon</code> to show.
	 */
	public JURIMenuItem(Icon icon) {
		super(icon);
		init();
	}

	/**
	 * Creates a <code>JURIMenuItem</code> (i.e. menu entry) that only shows a <code>Icon</code>
	 * @param icon a <code>javax.swing.Icon</code> to show.
	 * @param uri the <code>URI</code> to associate to the menu entry.
	 */
	public JURIMenuItem(Icon icon, URI uri) {
		super(icon);
		setUri(uri);
		init();
	}

	/**
	 * Creates a <code>JURIMenuItem</code> (i.e. menu entry) that only shows a text string.
	 * @param text a text string to show.
	 */
	public JURIMenuItem(String text) {
		super(text);
		init();
	}

	/**
	 * Creates a <code>JURIMenuItem</code> (i.e. menu entry) that only shows a text string.
	 * @param text a text string to show.
	 * @param uri the <code>URI</code> to associate to the menu entry.
	 */
	public JURIMenuItem(String text, URI uri) {
		super(text);
		setUri(uri);
		init();
	}

	/**
	 * Creates a <code>JURIMenuItem</code> (i.e. menu entry) that only shows a <code>Icon</code> and a text string.
	 * @param icon a <code>javax.swing.Icon</code> to show.
	 * @param text a text string to show.
	 */
	public JURIMenuItem(String text, Icon icon) {
		super(text, icon);
		init();
	}

	/**
	 * Creates a <code>JURIMenuItem</code> (i.e. menu entry) that only shows a <code>Icon</code> and a text string.
	 * @param text a text string to show.
	 * @param icon a <code>javax.swing.Icon</code> to show.
	 * @param uri the <code>URI</code> to associate to the menu entry.
	 */
	public JURIMenuItem(String text, Icon icon, URI uri) {
		super(text, icon);
		setUri(uri);
		init();
	}

	private void init()
	{
		// Every constructor adds the listener and sets the enabled state, so the item is disabled
		// on a runtime older than 1.6.
		addActionListener(new JURIMenuItemActionListener());
		setEnabled(isJavaVersionCompatible());
	}

	/**
	 * Sets the URI associated to the menu entry.
	 * @param uri the <code>URI</code> to associate to the menu entry.
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Sets the URI associated to the menu entry.
	 * @param url the <a href="http://www.ietf.org/rfc/rfc2396.txt">RFC&nbsp;2396</a>-compliant <code>String</code>
	 * to associate to the menu entry.
	 */
	public void setUri(String url) {
		URI web = null;
		try {
			// A null url throws NullPointerException here, which the URISyntaxException catch does
			// not cover.
			web = new URI(url);
		} catch (URISyntaxException e) {
			// On bad syntax the error is printed and the URI is set to null, which clears any
			// previous URI.
			PrintError.print(e, false);
		}
		setUri(web);
	}


	/**
	 * Gets the <code>URI</code> associated to the menu entry.
	 * @return an <code>URI</code> to open
	 */
	public URI getURI() {
		return uri;
	}

	/**
	 * Checks if the JAVA version is at least 1.6
	 */
	private final boolean isJavaVersionCompatible() {
		// Handles both "1.x" and single-number version strings. A major version of 2 or more
		// returns true at once; "1" followed by a minor number below 6 returns false.
		String[] version = System.getProperty("java.version").split("\\.");
		// Check Major Version
		if (Integer.parseInt(version[0]) < 1)
			return false;
		if (Integer.parseInt(version[0]) > 1)
			return true;
		// Check Minor Version
		if (Integer.parseInt(version[1]) < 6)
			return false;
		else 
			return true;
	}
	
	/**
	 * <code>ActionListener</code> for the specific component.
	 */
	private class JURIMenuItemActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Each check is repeated on every click. If a check fails or no URI is set, the click
			// does nothing.
			if ((e.getID() == ActionEvent.ACTION_PERFORMED) 
					&& isJavaVersionCompatible() 
					&& Desktop.isDesktopSupported() 
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)
					&& (uri != null)) {
				try {
					Desktop.getDesktop().browse(uri);
				} catch (Exception ex) {
					// Any failure while browsing is reported with the URI text, and no exception
					// is thrown.
					PrintError.print(String.format(txtCannotOpenURI, uri.toString()), ex);
				}
			}			
		}
	}
}
