/*
 * Makes a flat button for a toolbar, with its label centred under its icon and no border.
 */
package com.lornelin.lib.swing.app;

import com.lornelin.lib.swing.JFlatButton;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.SwingConstants;

public class JToolBarButton extends JFlatButton {
	private static final long serialVersionUID = -1747067290559751132L;

	public JToolBarButton() {
		super();
		init();
	}

	public JToolBarButton(Action a) {
		super(a);
		init();
	}

	public JToolBarButton(Icon icon) {
		super(icon);
		init();
	}

	public JToolBarButton(String text, Icon icon) {
		super(text, icon);
		init();
	}

	public JToolBarButton(String text) {
		super(text);
		init();
	}
	
	/**
	 * Called by every constructor after the superclass is set up, so each way of building the
	 * button gives the same layout and empty border.
	 */
	private void init() {
		setHorizontalAlignment(SwingConstants.CENTER);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setBorder(BorderFactory.createEmptyBorder());
	}
}
