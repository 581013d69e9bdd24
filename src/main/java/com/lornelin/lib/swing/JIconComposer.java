/*
 * Builds a panel of square image slots, one per requested size, that the user fills by picking or
 * dropping images, and reads them back keyed by size. The constructor sorts the sizes and nests
 * each smaller slot in a BorderLayout panel inside the previous one. A Hashtable from size to slot
 * is the only state. Every read and write method goes through that table. Item listeners are
 * handed to each slot, so icon changes are reported by the slots themselves.
 */
package com.lornelin.lib.swing;

import com.lornelin.lib.swing.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class JIconComposer extends JPanel implements ItemSelectable {

	private static final long serialVersionUID = -3873329581795737472L;

	/**
	 * Maps each pixel size to its slot; filled once in the constructor and never changed
	 * afterwards.
	 */
	private final Hashtable<Integer, JImageSelection> imageSelections;

	public JIconComposer() {
		// Default set of five square sizes, from 256 down to 16.
		this(256, 128, 48, 32, 16);
	}

	public JIconComposer(int... sizes) {
		super(new BorderLayout(5, 5));
		// Sorting a copy leaves the caller's array in its original order; an empty array yields a
		// panel with no slots.
		int[] s = new int[sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			s[i] = sizes[i];
		}
		Arrays.sort(s);
		imageSelections = new Hashtable<Integer, JImageSelection>();
		String nextPosition = BorderLayout.LINE_END;
		JPanel currentPanel = this;
		// Walks from the largest size down. For 256, 128, 48, 32, 16, slot 256 is the CENTER of
		// this panel, 128 sits at LINE_END of it, 48 at PAGE_END of the 128 panel, 32 at LINE_END
		// of the 48 panel and 16 at PAGE_END of the 32 panel.
		for (int i = s.length - 1; i >= 0; i--) {
			int size = s[i];
			JImageSelection imageSelection = new JImageSelection();
			imageSelection.setIconPreferredSize(new Dimension(size, size));
			// A null text means an empty slot shows only its grey frame and no placeholder text.
			imageSelection.setNoIconText(null);
			// If a size is repeated, the later slot replaces the earlier one in the table, so
			// lookups reach only the last one.
			imageSelections.put(new Integer(size), imageSelection);
			JLabel sizeLabel = new JLabel(Integer.toString(size));
			sizeLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			JPanel imageSelectionPanel = new JPanel(new VerticalFlowLayout(VerticalFlowLayout.TOP, 0, 0, true, false));
			JPanel internalPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
			internalPanel.add(imageSelection);
			imageSelectionPanel.add(internalPanel);
			imageSelectionPanel.add(sizeLabel);
			currentPanel.add(imageSelectionPanel, BorderLayout.CENTER);
			if (i - 1 >= 0) {
				JPanel nextPanel = new JPanel(new BorderLayout(5, 5));
				JPanel internalNextPanel = new JPanel();
				// The next panel goes to the trailing side (LINE_END) or bottom (PAGE_END) of its
				// holder, and the side alternates each level, so the slots spiral inward as they
				// shrink.
				internalNextPanel.add(nextPanel, nextPosition);
				currentPanel.add(internalNextPanel, nextPosition);
				currentPanel = nextPanel;
				if (nextPosition.equals(BorderLayout.LINE_END)) {
					nextPosition = BorderLayout.PAGE_END;
				}
				else {
					nextPosition = BorderLayout.LINE_END;
				}
			}
		}
	}

	public Icon[] getIcons() {
		// Only filled slots are included, and Hashtable order means the array is not guaranteed to
		// follow size order.
		Collection<Icon> icons = getHashtableIcons().values();
		return icons.toArray(new Icon[icons.size()]);
	}

	public Object[] getSelectedObjects() {
		// Returns an empty array, not null, when no slot holds an icon.
		return getIcons();
	}

	public Hashtable<Integer, Icon> getHashtableIcons() {
		Hashtable<Integer, Icon> table = new Hashtable<Integer, Icon>();
		Enumeration<Integer> keys = imageSelections.keys();
		while (keys.hasMoreElements()) {
			Integer key = keys.nextElement();
			Icon icon = imageSelections.get(key).getIcon();
			if (icon != null) {
				table.put(key, icon);
			}
		}
		return table;
	}

	/**
	 * The int is autoboxed for the lookup; null means either no slot of that size or an empty
	 * slot.
	 */
	public Icon getIcon(int size) {
		JImageSelection imageSelection = imageSelections.get(size);
		if (imageSelection == null) {
			return null;
		}
		return imageSelection.getIcon();
	}

	/**
	 * A null icon clears the slot and still returns true; false only when no slot has this size.
	 */
	public boolean setIcon(int size, Icon icon) {
		JImageSelection imageSelection = imageSelections.get(size);
		if (imageSelection != null) {
			imageSelection.setIcon(icon);
			return true;
		}
		return false;
	}

	public int setIcons(Icon[] icons) {
		clearIcons();
		int count = 0;
		for (Icon icon : icons) {
			// The slot is picked by the larger side, so a 48x32 icon goes to slot 48; icons
			// matching no slot are skipped and not counted.
			int size = Math.max(icon.getIconWidth(), icon.getIconHeight());
			if (setIcon(size, icon)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Slots whose key is missing from the map are left empty. Returns the number of icons set.
	 */
	public int setIcons(Hashtable<Integer, Icon> icons) {
		clearIcons();
		int count = 0;
		Enumeration<Integer> keys = imageSelections.keys();
		while (keys.hasMoreElements()) {
			Integer key = keys.nextElement();
			// Hashtable cannot hold null values, so the null check only excludes sizes missing
			// from the map; map keys with no slot are ignored.
			if (setIcon(key, icons.get(key)) && icons.get(key) != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Each cleared slot fires its own item event, so listeners receive one event per slot.
	 */
	public void clearIcons() {
		Enumeration<Integer> sizes = imageSelections.keys();
		while (sizes.hasMoreElements()) {
			imageSelections.get(sizes.nextElement()).setIcon(null);
		}
	}

	/**
	 * Sizes come in Hashtable enumeration order, not sorted.
	 */
	public int[] getComposerSizes() {
		Enumeration<Integer> sizes = imageSelections.keys();
		Vector<Integer> result = new Vector<Integer>();
		while (sizes.hasMoreElements()) {
			result.add(sizes.nextElement());
		}
		int[] resultInt = new int[result.size()];
		int count = 0;
		for (Integer i : result) {
			resultInt[count++] = i;
		}
		return resultInt;
	}

	@Override
	public void removeItemListener(ItemListener listener) {
		// Mirrors addItemListener: the listener is detached from each slot, matching how it was
		// attached.
		for (JImageSelection is : imageSelections.values()) {
			is.removeItemListener(listener);
		}
	}

	@Override
	public void addItemListener(ItemListener listener) {
		// Each slot reports its own changes, so event sources are the slots, not this composer;
		// adding a listener twice makes it receive each event twice.
		for (JImageSelection is : imageSelections.values()) {
			is.addItemListener(listener);
		}
	}

	/**
	 * Shows a dialog for composing icons
	 * 
	 * @param parentComponent
	 *        determines the Frame in which the dialog is displayed; if null, or if the parentComponent has no Frame, a default Frame is used
	 * @param title
	 *        the title for the dialog
	 * @param sizes
	 *        sizes of supported icons
	 * @return Array of icons created or <code>null</code> if the user canceled
	 */
	public static Icon[] showIconComposer(Component parentComponent, String title, int... sizes) {
		JIconComposer editor = new JIconComposer(sizes);
		// Closing the window also differs from OK_OPTION, so it returns null like Cancel; OK with
		// no images set returns an empty array.
		if (JOptionPane.showConfirmDialog(parentComponent, editor, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null) == JOptionPane.OK_OPTION) {
			return editor.getIcons();
		}
		return null;
	}

	public static void main(String[] args) {
		try {
			// A failure here only prints a stack trace; the dialog still opens with the current
			// look and feel.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		catch (InstantiationException e1) {
			e1.printStackTrace();
		}
		catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		catch (UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
		JIconComposer.showIconComposer(null, "Test", 256, 128, 48, 32, 16);
	}
}
