/*
 * Wraps one JSearchCondition row with a remove and an add button and places it in a JSearchPanel,
 * which owns the ordered list of rows. Button clicks call back into that parent to insert or drop
 * rows, while enabling, the built condition and saved properties are passed straight to the
 * wrapped row.
 */
package com.lornelin.lib.search.gui;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.search.SearchCondition;
import com.lornelin.lib.swing.JFlatButton;
import com.lornelin.resources.IconFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Internal Class used from {@link com.lornelin.lib.search.gui.JSearchPanel}
 *
 */
class JInternalSearchCondition extends JPanel implements MouseListener, PropertiesOwner {
	
	private final static long	serialVersionUID		= 8800048461383371504L;
	private final JSearchCondition 	jSearchCondition;
	private final JFlatButton 		jButtonRemove;
	private final JFlatButton 		jButtonAdd;
	private final JSearchPanel	parent;

	public JInternalSearchCondition(final JSearchPanel parent) {

		super(new BorderLayout());
		this.parent = parent;

		// The row offers the parent's fields, so the parent must hold its field array before any
		// row is built, as JSearchPanel does by setting it before guiInit.
		jSearchCondition = new JSearchCondition(parent.getSearchFields());
		jSearchCondition.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		jButtonRemove = new JFlatButton(IconFactory.createIcon(IconFactory.ICON_ACTIONS_EDIT_REMOVE, 16));
		jButtonRemove.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		// One listener serves both buttons, so mouseClicked tells them apart by event source.
		jButtonRemove.addMouseListener(this);

		jButtonAdd = new JFlatButton(IconFactory.createIcon(IconFactory.ICON_ACTIONS_EDIT_ADD, 16));
		jButtonAdd.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		jButtonAdd.addMouseListener(this);

		final JPanel jPanelButton = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		jPanelButton.add(jButtonRemove);
		jPanelButton.add(jButtonAdd);

		add(jSearchCondition, BorderLayout.CENTER);
		add(jPanelButton, BorderLayout.LINE_END);
	}

	/**
	 * Does not call the superclass, so only the child components change state, not this panel
	 * itself.
	 */
	public void setEnabled(final boolean e) {

		jSearchCondition.setEnabled(e);
		jButtonRemove.setEnabled(e);
		jButtonAdd.setEnabled(e);
	}

	/**
	 * A new condition is built from the current selections on each call; JSearchPanel collects
	 * these in row order.
	 */
	public SearchCondition<?> getSearchCondition() {

		return jSearchCondition.getSearchCondition();
	}

	// ----- listeners implementation ----
	@Override
	public void mouseClicked(final MouseEvent e) {

		// Add inserts a new row directly after this one; remove drops this row, and the parent
		// puts back an empty row if none is left. A disabled button does nothing.
		if (e.getSource().equals(jButtonAdd) && jButtonAdd.isEnabled()) {
			parent.addNewCondition(this);
		}
		if (e.getSource().equals(jButtonRemove) && jButtonRemove.isEnabled()) {
			parent.removeCondition(this);
		}
	}

	@Override
	public void mouseEntered(final MouseEvent e) {

		// ignore

	}

	@Override
	public void mouseExited(final MouseEvent e) {

		// ignore

	}

	@Override
	public void mousePressed(final MouseEvent e) {

		// ignore

	}

	@Override
	public void mouseReleased(final MouseEvent e) {

		// ignore

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lornelin.lib.PropertiesOwner#getProperties ()
	 */
	@Override
	public Properties getProperties() {
		// The parent stores these keys under its own per-row prefix, so rows stay apart when saved
		// together.
		return jSearchCondition.getProperties();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lornelin.lib.PropertiesOwner#setProperties (java.util.Properties)
	 */
	@Override
	public void setProperties(final Properties properties) {
		// Expects keys already stripped of that per-row prefix, as JSearchPanel.setProperties does
		// before calling this.
		jSearchCondition.setProperties(properties);
	}
}
