/*
 * Shows a single framed icon slot that is filled by choosing an image file or by dropping an image
 * or file list onto it. A left click opens a popup menu. Its entries run in this order: the
 * open-file action, any added actions, then the remove action. Drops are handled by an inner
 * TransferHandler that reads the data and calls setIcon. setIcon updates the label text and then
 * notifies the registered ItemListeners, so every path that changes the image ends in the same
 * notification.
 */
package com.lornelin.lib.swing;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.swing.dnd.JDnDPanel;
import com.lornelin.lib.swing.dnd.transfertHandler.PatchedTransferHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.SystemColor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class JImageSelection extends JDnDPanel implements ItemSelectable {
	private static final long serialVersionUID = 2360250547933575930L;
	/**
	 * Localized menu labels and the default placeholder text, looked up once when the class loads.
	 */
	private static final String txtOpenFile = Messages.getString("JImageSelection.openFile"); //$NON-NLS-1$

	private static final String txtRemoveIcon = Messages.getString("JImageSelection.removeIcon"); //$NON-NLS-1$
	private static final String txtNoIcon = Messages.getString("JImageSelection.noIcon"); //$NON-NLS-1$

	/**
	 * Both vectors stay null until the first add, so readers must handle null, as getItemListeners
	 * and getPersonalizedActions do.
	 */
	private Vector<ItemListener> listeners;
	private Vector<Action> actions;

	private final JLabel iconLabel;
	protected JPopupMenu popupMenu;

	private final OpenIconFileAction openIconFileAction;
	private final RemoveIconAction removeIconAction;

	/**
	 * Placeholder text shown only while no icon is set; setNoIconText can replace it, including
	 * with null.
	 */
	private String noIconText = txtNoIcon;

	public JImageSelection() {
		iconLabel = new JLabel() {
			private static final long serialVersionUID = 1584584745558368068L;

			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				// The menu triangle is drawn only on labels at least 64 pixels wide, 8 pixels in
				// from the bottom-right corner.
				if (getWidth() >= 64) {
					paintTriangle(g, getWidth() - 8, getHeight() - 8, 5, isEnabled());
				}
			}
		};
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		iconLabel.setVerticalAlignment(SwingConstants.CENTER);
		iconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		iconLabel.setVerticalTextPosition(SwingConstants.CENTER);
		iconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		iconLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		JPanel internalPanel = new JPanel();
		internalPanel.add(iconLabel);

		internalPanel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		internalPanel.setBackground(Color.LIGHT_GRAY);
		add(internalPanel);

		// The menu and both built-in actions must exist before refreshPopupMenu, which adds them.
		popupMenu = new JPopupMenu();
		openIconFileAction = new OpenIconFileAction();
		removeIconAction = new RemoveIconAction();

		refreshPopupMenu();

		iconLabel.addMouseListener(new MouseAdapter());

		// Shows the placeholder text from the start; no listener can be registered yet, so the
		// event it fires reaches no one.
		setIcon(null);

		add(internalPanel);
		setDropEnabled(true);
		setDragEnabled(false);

		setTransferHandler(new ImageSelectionTransferHandler());
	}

	public void setIcon(Icon icon) {
		// The text is cleared while an icon is shown, so text and image never appear together.
		iconLabel.setIcon(icon);
		if (icon == null) {
			iconLabel.setText(getNoIconText());
		}
		else {
			iconLabel.setText(null);
		}
		// Fires on every call, even when the icon is unchanged or was already null.
		fireIconChanged();
	}

	public Icon getIcon() {
		return iconLabel.getIcon();
	}

	@Override
	public Icon[] getSelectedObjects() {
		// Unlike the composer, this returns null rather than an empty array when the slot is
		// empty.
		if (getIcon() == null) {
			return null;
		}
		Icon[] selected = { getIcon() };
		return selected;
	}

	public void setNoIconText(String noIconText) {
		this.noIconText = noIconText;
		// An icon already on display keeps the label text empty; the new text appears only once
		// the slot is empty.
		if (getIcon() == null) {
			iconLabel.setText(getNoIconText());
		}
	}

	public String getNoIconText() {
		return noIconText;
	}

	public void addAction(Action action) {
		if (actions == null) {
			actions = new Vector<Action>();
		}
		// Vector.add always succeeds, so each add rebuilds the menu; adding the same action twice
		// lists it twice.
		if (actions.add(action)) {
			refreshPopupMenu();
		}
	}

	public void removeAction(Action action) {
		if (actions != null) {
			// Only the first matching entry is removed, and the menu is rebuilt only if one was
			// found.
			if (actions.remove(action)) {
				refreshPopupMenu();
			}
		}
	}

	public Action[] getPersonalizedActions() {
		if (actions != null) {
			// Returns a new array, so changing it does not affect the registered actions.
			return actions.toArray(new Action[actions.size()]);
		}
		return new Action[0];
	}

	protected void refreshPopupMenu() {
		// Clearing first keeps earlier entries from being listed twice; the remove action always
		// stays last.
		popupMenu.removeAll();
		popupMenu.add(openIconFileAction);
		if (actions != null) {
			for (Action a : actions) {
				popupMenu.add(a);
			}
		}
		popupMenu.add(removeIconAction);
	}

	public Dimension getIconPreferredSize() {
		// This is the size stored by setIconPreferredSize when one was set; the label's own
		// computed size otherwise.
		return iconLabel.getPreferredSize();
	}

	public void setIconPreferredSize(Dimension d) {
		iconLabel.setPreferredSize(d);
	}

	// Utility function for painting the little triangle in the
	// corner.
	private void paintTriangle(java.awt.Graphics g, int x, int y, int size, boolean isEnabled) {
		java.awt.Color oldColor = g.getColor();
		int j = 0;
		// With size 5, mid is 1 and the rows run from width 9 (x -3 to 5) down to a single pixel
		// at x 1, giving a downward-pointing triangle five rows tall.
		int mid = (size / 2) - 1;

		// --- in case this button is not enabled use different
		// --- shaded area
		g.translate(x, y);
		if (isEnabled) {
			g.setColor(SystemColor.controlDkShadow);
		}
		else {
			g.setColor(SystemColor.controlShadow);
		}
		if (!isEnabled) {
			// ---Paints a highlight copy shifted
			// ---one pixel right and down
			g.translate(1, 1);
			g.setColor(SystemColor.controlHighlight); // --- Paints the shadow
			for (int i = size - 1; i >= 0; i--) {
				g.drawLine(mid - i, j, mid + i, j);
				j++;
			}
			g.translate(-1, -1);// --- Paints the front shadow
			g.setColor(SystemColor.controlShadow);
		}
		j = 0;
		for (int i = size - 1; i >= 0; i--) {
			g.drawLine(mid - i, j, mid + i, j);
			j++;
		}
		// Undoing the translation and colour leaves the Graphics as the label's painting found it.
		g.translate(-x, -y);
		g.setColor(oldColor);
	}

	@Override
	public void removeItemListener(java.awt.event.ItemListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	@Override
	public void addItemListener(java.awt.event.ItemListener listener) {
		if (listeners == null) {
			listeners = new Vector<ItemListener>();
		}
		listeners.add(listener);
	}

	public ItemListener[] getItemListeners() {
		if (listeners == null) {
			return new ItemListener[0];
		}
		return listeners.toArray(new ItemListener[listeners.size()]);
	}

	public void fireIconChanged() {
		// The state is always SELECTED, even when the icon was cleared; the item is then null.
		java.awt.event.ItemEvent event = new java.awt.event.ItemEvent(this, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, getIcon(), java.awt.event.ItemEvent.SELECTED);
		// Iterates over a copied array, so a listener may add or remove listeners during dispatch.
		for (ItemListener l : getItemListeners()) {
			l.itemStateChanged(event);
		}
	}

	private class MouseAdapter implements java.awt.event.MouseListener {
		@Override
		public void mouseClicked(java.awt.event.MouseEvent event) {

			// Only left-button clicks open the menu; other buttons do nothing.
			if (event.getButton() == java.awt.event.MouseEvent.BUTTON1) {
				int popupWidth = popupMenu.getWidth();
				// Before the menu has been shown its width is 0, so the preferred width is used.
				// With a 64-pixel label and a 120-pixel menu, it opens at x -56 so its right edge
				// lines up with the label's.
				if (popupWidth == 0) {
					popupWidth = popupMenu.getPreferredSize().width;
				}
				popupMenu.show(iconLabel, iconLabel.getWidth() - popupWidth, iconLabel.getHeight());
			}
		}

		@Override
		public void mouseEntered(java.awt.event.MouseEvent event) {
		}

		@Override
		public void mouseExited(java.awt.event.MouseEvent event) {
		}

		@Override
		public void mousePressed(java.awt.event.MouseEvent event) {
		}

		@Override
		public void mouseReleased(java.awt.event.MouseEvent event) {
		}

	}

	protected class OpenIconFileAction extends javax.swing.AbstractAction {

		private static final long serialVersionUID = 8056235747041624537L;
		/**
		 * One chooser is kept for the action's lifetime and reused on each open.
		 */
		JImageFileChooser imageFileChooser;

		public OpenIconFileAction() {
			super(txtOpenFile);
			imageFileChooser = new JImageFileChooser();
			imageFileChooser.setMultiSelectionEnabled(false);
			imageFileChooser.setDialogType(JImageFileChooser.OPEN_DIALOG);

		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent event) {
			if (event.getID() == java.awt.event.ActionEvent.ACTION_PERFORMED) {
				if (imageFileChooser.showOpenDialog(JImageSelection.this) == JImageFileChooser.APPROVE_OPTION) {
					try {
						// A failed read or conversion is passed to PrintError and the current icon
						// is kept.
						setIcon(ImageUtilities.toIcon(ImageUtilities.read(imageFileChooser.getSelectedFile())));
					}
					catch (Exception e) {
						PrintError.print(e);
					}
				}
			}
		}
	}

	protected class RemoveIconAction extends javax.swing.AbstractAction {

		private static final long serialVersionUID = -1320461487748917126L;

		public RemoveIconAction() {
			super(txtRemoveIcon);
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent event) {
			if (event.getID() == java.awt.event.ActionEvent.ACTION_PERFORMED) {
				// Clearing restores the placeholder text and notifies listeners like any other
				// change.
				setIcon(null);
			}
		}

	}

	private class ImageSelectionTransferHandler extends PatchedTransferHandler {

		private static final long serialVersionUID = -9203375013678396545L;

		/**
		 * Accepts the import if any of the given flavors is an image
		 * or a file list.
		 * 
		 * @param comp
		 *        The target component receiving the
		 *        transfer.
		 * @param transferFlavors
		 *        The data formats available.
		 * @return whether the component will accept an importData
		 *         with the given DataFlavors.
		 */
		@Override
		public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
			for (DataFlavor flavor : transferFlavors) {
				if (flavor.equals(DataFlavor.imageFlavor)) {
					return true;
				}
				if (flavor.equals(DataFlavor.javaFileListFlavor)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Sets the icon from the dropped image, or from the first
		 * readable image file of a dropped file list.
		 * 
		 * @param comp
		 *        The component to receive the transfer.
		 * @param t
		 *        The data to import
		 * @return true if the data was inserted into the component, false otherwise.
		 */
		@Override
		public boolean importData(JComponent comp, Transferable t) {
			// Flavors are tried in the transferable's order and the first one that produces an
			// image wins.
			for (DataFlavor flavor : t.getTransferDataFlavors()) {
				if (flavor.equals(DataFlavor.imageFlavor)) {
					try {
						Image image = (Image) t.getTransferData(flavor);
						setIcon(ImageUtilities.toIcon(image));
						return true;
					}
					catch (Exception e) {
						// A failed image flavor does not end the import; the loop moves on to the
						// remaining flavors.
						PrintError.print(e, false);
					}
				}
				if (flavor.equals(DataFlavor.javaFileListFlavor)) {
					try {
						@SuppressWarnings("unchecked")
						java.util.List<File> files = (java.util.List<File>) t.getTransferData(flavor);
						// Files are tried in list order; unreadable ones are skipped silently and
						// the first readable image is used.
						for (File f : files) {
							try {
								Image image = ImageUtilities.read(f);
								setIcon(ImageUtilities.toIcon(image));
								return true;
							}
							catch (Exception e) {
							}
						}
					}
					catch (Exception e) {
						PrintError.print(e, false);
					}
				}
			}
			// Reached when no flavor produced an image, so the icon is left unchanged.
			return false;
		}

		/**
		 * Returns the type of transfer actions supported by the source;
		 * any bitwise-OR combination of TransferHandler.COPY,
		 * TransferHandler.MOVE and TransferHandler.LINK.
		 * 
		 * @param c
		 *        the component holding the data to be transferred.
		 * @return an indication of whether this is a copy transfer.
		 */
		@Override
		public int getSourceActions(JComponent c) {
			return COPY;
		}
	}

}
