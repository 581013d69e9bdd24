package com.lornelin.lib.swing;

import com.lornelin.lib.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Implements a translucent implementation of Swing JDialog. <br>
 * <i>Opaqueness</i> must be supported by the machine and by the operating system.
 *
 */

public class JTranslucentDialog extends JDialog 
{
	/********************/
	/* Static Fields 	*/
	/********************/
	
	private static final long serialVersionUID = 1161290922539643410L;

	/********************/
	/*   Constructors 	*/
	/********************/
	// The construction mimics the superclass one 
	public JTranslucentDialog() throws HeadlessException {
		super();
		init();
	}

	public JTranslucentDialog(Frame owner) throws HeadlessException {
		super(owner);
		init();
	}

	public JTranslucentDialog(Frame owner, boolean modal)
			throws HeadlessException {
		super(owner, modal);
		init();
	}

	public JTranslucentDialog(Frame owner, String title)
			throws HeadlessException {
		super(owner, title);
		init();
	}

	public JTranslucentDialog(Frame owner, String title, boolean modal)
			throws HeadlessException {
		super(owner, title, modal);
		init();
	}

	public JTranslucentDialog(Frame owner, String title, boolean modal,
			GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		init();
	}

	public JTranslucentDialog(Dialog owner) throws HeadlessException {
		super(owner);
		init();
	}

	public JTranslucentDialog(Dialog owner, boolean modal)
			throws HeadlessException {
		super(owner, modal);
		init();
	}

	public JTranslucentDialog(Dialog owner, String title)
			throws HeadlessException {
		super(owner, title);
		init();
	}

	public JTranslucentDialog(Dialog owner, String title, boolean modal)
			throws HeadlessException {
		super(owner, title, modal);
		init();
	}

	public JTranslucentDialog(Dialog owner, String title, boolean modal,
			GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modal, gc);
		init();
	}
	
    /**
     * Installs a transparent content pane, removes the window decorations
     * and sets the window opacity when per-pixel translucency is supported.
     */
    private void init() {
		// Use a content pane with a transparent background
		JPanel contentPane = new JPanel();
		// The transparent content pane is what makes setAlpha visible. An opaque pane would cover
		// the window background.
		ComponentUtilities.setBackgroundTransparent(contentPane);
		setContentPane(contentPane);
		
		// Set the window without border
		setUndecorated(true);

		// Check the machine and OS support translucency
		if (AWTUtilities.isTranslucencySupported(AWTUtilities.PERPIXEL_TRANSLUCENT))
			AWTUtilities.setWindowOpaque(this, false);
	}

	/**
	 * Sets the "background" alpha.
	 * @param alpha
	 */
	public void setAlpha(int alpha){
		// Keeps the content pane's RGB and replaces only the alpha. Color throws
		// IllegalArgumentException for an alpha outside 0-255.
		Color bcgrdColor = new Color(
				getContentPane().getBackground().getRed(),
				getContentPane().getBackground().getGreen(),
				getContentPane().getBackground().getBlue(),
				alpha);
		setBackground(bcgrdColor);
	}

	/**
	 * Gets the "background" alpha.
	 * @param alpha
	 */
	public int getAlpha(int alpha){
		// The argument is ignored. This returns the alpha of the window background.
		return getBackground().getAlpha();
	}
}
