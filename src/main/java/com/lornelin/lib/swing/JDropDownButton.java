package com.lornelin.lib.swing;

import com.lornelin.lib.swing.laf.FlatButtonUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ButtonUI;

/**
 * Drop Down Button
 */
public class JDropDownButton extends JToggleButton {
	private static final long serialVersionUID = 3715375926019161162L;

	private JPopupMenu popup;

	private PopupMenuAdapter popupAdapter;

	private boolean flatButton = false;

	private int arrowSize;

	private Insets defaultInsets;

	/**
	 * Instanzia un nuovo JDropDownButton.
	 */
	public JDropDownButton() {
		this((JPopupMenu) null);
	}

	/**
	 * Instanzia un nuovo JDropDownButton.
	 * 
	 * @param popup JPopupMenu associato al bottono
	 */
	public JDropDownButton(JPopupMenu popup) {
		init();
		setPopupMenu(popup);
	}

	/**
	 * Instanzia un nuovo JDropDownButton.
	 * 
	 * @param icon Icon
	 */
	public JDropDownButton(Icon icon) {
		this(icon, null);
	}

	/**
	 * Instanzia un nuovo JDropDownButton.
	 * 
	 * @param icon  Icon
	 * @param popup JPopupMenu associato al bottono
	 */
	public JDropDownButton(Icon icon, JPopupMenu popup) {
		super(icon);
		init();
		setPopupMenu(popup);
	}

	/**
	 * Instanzia un nuovo JDropDownButton.
	 * 
	 * @param text Stringa da mostrare sul bottome
	 */
	public JDropDownButton(String text) {
		this(text, (JPopupMenu) null);
	}

	/**
	 * Instanzia un nuovo JDropDownButton.
	 * 
	 * @param text  Stringa da mostrare sul bottone
	 * @param popup JPopupMenu associato al bottono
	 */
	public JDropDownButton(String text, JPopupMenu popup) {
		super(text);
		init();
		setPopupMenu(popup);
	}

	/**
	 * Instanzia un nuovo JDropDownButton.
	 * 
	 * @param text Stringa da mostrare sul bottome
	 * @param icon Icon
	 */
	public JDropDownButton(String text, Icon icon) {
		this(text, icon, null);
	}

	/**
	 * Instanzia un nuovo JDropDownButton.
	 * 
	 * @param text  Stringa da mostrare sul bottome
	 * @param icon  Icon
	 * @param popup JPopupMenu associato al bottono
	 */
	public JDropDownButton(String text, Icon icon, JPopupMenu popup) {
		super(text, icon);
		init();
		setPopupMenu(popup);
	}

	private void init() {
		// Must run before setArrowSize, which builds the margin from defaultInsets.
		defaultInsets = getMargin();

		addItemListener(new ItemAdapter());
		popupAdapter = new PopupMenuAdapter();
		setArrowSize(4);
	}

	/**
	 * Restituisce il PopupMenu associato al bottone.
	 * 
	 * @return {@link JPopupMenu}
	 */
	public JPopupMenu getPopupMenu() {
		return popup;
	}

	/**
	 * Associa il PopupMenu al bottone.
	 * 
	 * @param popup JPopupMenu da associare al bottone
	 */
	public void setPopupMenu(JPopupMenu popup) {
		// The adapter is taken off the old popup so that closing it can no longer deselect this
		// button.
		if (this.popup != null) {
			this.popup.removePopupMenuListener(popupAdapter);
		}

		this.popup = popup;

		if (popup != null) {
			popup.addPopupMenuListener(popupAdapter);
		}
	}

	/**
	 * Imposta l'ampiezza della freccia.
	 * 
	 * @param arrowSize Ampiezza della freccia nel disegno
	 */
	public void setArrowSize(int arrowSize) {
		this.arrowSize = arrowSize >= 0 ? arrowSize : 0;
		// The right margin grows by the arrow size plus 5, leaving room for the arrow. The default
		// size 4 adds 9; a size of 0 or less adds nothing.
		setMargin(new Insets(defaultInsets.top, defaultInsets.left, defaultInsets.bottom, defaultInsets.right + (arrowSize > 0 ? arrowSize + 5 : 0)));
	}

	/**
	 * Restituisce l'ampiezza della freccia.
	 * 
	 * @return Ampiezza della freccia nel disegno
	 */
	public int getArrowSize() {
		return arrowSize;
	}

	/**
	 * Imposta a zero (0) l'ampiezza della freccia.
	 */
	public void removeArrow() {
		setArrowSize(0);
	}

	/**
	 * Imposta la modalita flat del bottone.
	 * 
	 * @param flat Valore true se flat altrimenti false
	 */
	public void setFlatButton(boolean flat) {
		flatButton = flat;
		// updateUI then goes back through the setUI override, which installs FlatButtonUI while
		// flat mode is on.
		super.setUI(getUI());
		setBorderPainted(!flat);
		setOpaque(!flat);
		updateUI();
	}

	/**
	 * Restituisce il valore inerente al fatto se e modalita flat.
	 * 
	 * @return true se modalita flat attivata altrimenti false.
	 */
	public boolean isFlatButton() {
		return flatButton;
	}

	/**
	 * Imposta l'UI di questo componente.
	 * 
	 * @param ui {@link ButtonUI}
	 */
	public void setUI(ButtonUI ui) {
		if (isFlatButton()) {
			super.setUI(new FlatButtonUI());
		} else {
			super.setUI(ui);
		}
	}

	/**
	 * Imposta l'UI di questo componente e del JPopupMenu associato.
	 */
	public void updateUI() {
		super.updateUI();
		// The super constructor calls updateUI before init has run, so the popup can still be null
		// here.
		if (getPopupMenu() != null) {
			getPopupMenu().updateUI();
		}
	}

	/**
	 * In flat mode, when no icon is set for this state, a dimmed copy of the normal icon is built
	 * on each call.
	 */
	public Icon getSelectedIcon() {
		if (isFlatButton() && super.getSelectedIcon() == null && getIcon() != null) {
			return addBrightness(getIcon());
		} else {
			return super.getSelectedIcon();
		}
	}

	public Icon getPressedIcon() {
		if (isFlatButton() && super.getPressedIcon() == null && getIcon() != null) {
			return addBrightness(getIcon());
		} else {
			return super.getPressedIcon();
		}
	}

	public Icon getRolloverSelectedIcon() {
		if (isFlatButton() && super.getRolloverSelectedIcon() == null && getIcon() != null) {
			return addBrightness(getIcon());
		} else {
			return super.getRolloverSelectedIcon();
		}
	}

	/**
	 * @see javax.swing.AbstractButton#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (getArrowSize() > 0) {
			// The arrow is drawn inside the extra right margin that setArrowSize added, centred
			// vertically.
			paintTriangle(g, getWidth() - getMargin().right + 2, getHeight() / 2 - getArrowSize() / 2, getArrowSize(), isEnabled());
		}
	}

	private Icon addBrightness(Icon icon) {
		if (icon == null)
			return null;

		// The icon width and height must be positive, or BufferedImage throws.
		BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(this, bi.createGraphics(), 0, 0);

		BufferedImage buff = new BufferedImage(bi.getWidth(), bi.getHeight(), BufferedImage.TYPE_INT_ARGB);

		// A 1x1 kernel with weight 0.8 scales each sample to 80%, so the result is darker than the
		// source.
		float brightKernel[] = { 0.8f };

		BufferedImageOp bright = new ConvolveOp(new Kernel(1, 1, brightKernel));
		bright.filter(bi, buff);

		return new ImageIcon(buff);
	}

	/**
	 * Draws a downward triangle of size rows, with widths 2*size-1 down to 1. For size 4, mid is 1
	 * and the top row runs from x-2 to x+4. The translation and colour are restored afterwards.
	 */
	private void paintTriangle(Graphics g, int x, int y, int size, boolean isEnabled) {

		Color oldColor = g.getColor();
		int j = 0;
		int mid = size / 2 - 1;
		g.translate(x, y);

		if (isEnabled) {
			g.setColor(SystemColor.controlDkShadow);
		} else {
			g.setColor(SystemColor.controlShadow);
		}

		// A disabled button gets a highlight copy one pixel down and right, then the shadow
		// triangle on top, for an etched look.
		if (!isEnabled) {
			g.translate(1, 1);
			g.setColor(SystemColor.controlHighlight);
			for (int i = size - 1; i >= 0; i--) {
				g.drawLine(mid - i, j, mid + i, j);
				j++;
			}
			g.translate(-1, -1);
			g.setColor(SystemColor.controlShadow);
		}

		j = 0;
		for (int i = size - 1; i >= 0; i--) {
			g.drawLine(mid - i, j, mid + i, j);
			j++;
		}

		g.translate(-x, -y);
		g.setColor(oldColor);
	}

	private class ItemAdapter implements ItemListener {
		public void itemStateChanged(ItemEvent e) {

			int state = e.getStateChange();

			if (state == ItemEvent.SELECTED && popup != null) {
				// The popup opens just below the button's bottom edge.
				popup.show(JDropDownButton.this, 0, JDropDownButton.this.getHeight());
			}
		}
	}

	private class PopupMenuAdapter implements PopupMenuListener {
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}

		/**
		 * Clearing the selection when the popup hides keeps the toggle state in step with the
		 * popup's visibility.
		 */
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			setSelected(false);
		}

		public void popupMenuCanceled(PopupMenuEvent e) {
			setSelected(false);
		}
	}
}
