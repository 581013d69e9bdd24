package com.lornelin.lib.swing;

import com.lornelin.lib.images.ImageUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * The Class AbstractAction.
 * 
 * 
 */
public class AbstractAction extends javax.swing.AbstractAction {

	/**
	 * Action that keeps the unscaled icon and puts a resized copy into SMALL_ICON.
	 */
	private static final long serialVersionUID = 6244521959840758447L;

	/** The icon. */
	private Icon icon;
	
	/** The dimension. */
	private Dimension dimension;
	
	/** The keep aspect ratio. */
	private boolean keepAspectRatio = true;

	/**
	 * Sets the icon.
	 * 
	 * @param icon
	 *            the new icon
	 */
	public void setIcon(final Icon icon) {

		// Re-applies the current dimension so SMALL_ICON is rescaled from the new icon; with no
		// dimension set, the icon's own size is used.
		this.icon = icon;

		// update icon
		setIconDimension(getIconDimension());
	}

	/**
	 * Gets the icon.
	 * 
	 * @return the icon
	 */
	public Icon getIcon() {

		return icon;
	}

	/**
	 * Sets the icon dimension.
	 * 
	 * @param dimension
	 *            the new icon dimension
	 */
	public void setIconDimension(final Dimension dimension) {

		this.dimension = dimension;

		// A null dimension falls back to the icon's natural size, e.g. a 16x16 icon gives 16x16.
		if (dimension == null) {
			if (icon != null) {
				this.dimension = new Dimension(icon.getIconWidth(), icon.getIconHeight());
			}
		}

		// With no icon, SMALL_ICON is left as it was, and the dimension may stay null.
		if (icon != null) {
			putValue(Action.SMALL_ICON, ImageUtilities.resize(getIcon(), this.dimension.width, this.dimension.height, isKeepAspectRatio(), true));
		}
	}

	/**
	 * Gets the icon dimension.
	 * 
	 * @return the icon dimension
	 */
	public Dimension getIconDimension() {

		return dimension;
	}

	/**
	 * Sets the keep aspect ratio.
	 * 
	 * @param keepAspectRatio
	 *            the new keep aspect ratio
	 */
	public void setKeepAspectRatio(final boolean keepAspectRatio) {

		// Takes effect only on the next setIcon or setIconDimension call.
		this.keepAspectRatio = keepAspectRatio;
	}

	/**
	 * Checks if is keep aspect ratio.
	 * 
	 * @return true, if is keep aspect ratio
	 */
	public boolean isKeepAspectRatio() {

		return keepAspectRatio;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {}
}
