package com.lornelin.lib.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/**
 * A list whose rows alternate in colour. The renderer set by setCellRenderer is wrapped, so that
 * the rows that it does not draw selected get the stripe colour every second row.
 */
public class JZebraList extends JList {

	private static final long serialVersionUID = -4717512683599051590L;

	/** The colour of every second row. */
	private static final Color STRIPE_COLOR = new Color(0xedf3fe);

	/** Set from the constructor of JList, before the fields of this class are initialised. */
	private ListCellRenderer wrappedCellRenderer;

	/**
	 * Read by the renderer on every paint. The setter below repaints, so a change shows at once.
	 */
	private boolean stripesVisible = true;

	public JZebraList(ListModel model) {
		super(model);
	}

	/**
	 * @return the renderer given to setCellRenderer
	 */
	public ListCellRenderer getWrappedCellRenderer() {
		return wrappedCellRenderer;
	}

	@Override
	public void setCellRenderer(ListCellRenderer cellRenderer) {
		wrappedCellRenderer = cellRenderer;
		// A null renderer is passed on as null, so JList does not get a wrapper whose delegate is
		// null.
		super.setCellRenderer(cellRenderer == null ? null : new ZebraCellRenderer());
	}

	public void setStripesVisible(boolean stripesVisible) {
		this.stripesVisible = stripesVisible;
		repaint();
	}

	public boolean isStripesVisible() {
		return stripesVisible;
	}

	private class ZebraCellRenderer implements ListCellRenderer {

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			final Component component = wrappedCellRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// Only odd indices get the stripe: rows 1, 3, 5, that is the second, fourth and sixth.
			// Index -1 gives -1 % 2 == -1 and is never striped.
			if (stripesVisible && !isSelected && index % 2 == 1) {
				// Even rows keep whatever background the wrapped renderer gives them. This code
				// never resets the stripe on a reused component.
				component.setBackground(STRIPE_COLOR);
				// A component that is not opaque does not paint its background, so the stripe
				// would not show.
				if (component instanceof JComponent) {
					((JComponent) component).setOpaque(true);
				}
			}
			return component;
		}
	}
}
