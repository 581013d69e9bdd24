package com.lornelin.lib.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out from top to bottom, at their preferred heights, separated by the
 * vertical gap. With hfill they take the whole width, else their preferred width on the left;
 * with vfill the last one takes the height that is left. Without vfill, align places the column
 * at the top, the middle or the bottom of the container.
 */
public class VerticalFlowLayout implements LayoutManager {

	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;

	private final int align;
	private final int hgap;
	private final int vgap;
	private final boolean hfill;
	private final boolean vfill;

	/**
	 * At the top, with gaps of 5 pixels, children as wide as the container.
	 */
	public VerticalFlowLayout() {
		this(TOP, 5, 5, true, false);
	}

	public VerticalFlowLayout(int hgap, int vgap) {
		this(TOP, hgap, vgap, true, false);
	}

	public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill) {
		this.align = align;
		this.hgap = hgap;
		this.vgap = vgap;
		this.hfill = hfill;
		this.vfill = vfill;
	}

	/**
	 * No state is kept per component. Each layout reads the parent's children again.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		// Holds the tree lock while the list of children is read, as AWT layouts do.
		synchronized (parent.getTreeLock()) {
			final Insets insets = parent.getInsets();
			int width = 0;
			int height = 0;
			for (Component component : parent.getComponents()) {
				if (component.isVisible()) {
					final Dimension size = preferred ? component.getPreferredSize() : component.getMinimumSize();
					width = Math.max(width, size.width);
					// Each visible child adds its height plus one gap. The return adds one more
					// gap, so n children get n + 1 gaps. Heights 20 and 30 with vgap 5 give 20 + 5
					// + 30 + 5 + 5 = 65, plus the insets.
					height += size.height + vgap;
				}
			}
			return new Dimension(width + 2 * hgap + insets.left + insets.right, height + vgap + insets.top + insets.bottom);
		}
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			final Insets insets = parent.getInsets();
			final int width = parent.getWidth() - insets.left - insets.right - 2 * hgap;
			// The last child's space ends one gap above the bottom inset.
			final int bottom = parent.getHeight() - insets.bottom - vgap;
			final int used = preferredLayoutSize(parent).height - insets.top - insets.bottom;
			// Clamped at 0, so a container too small for its children still starts them at the
			// top.
			final int left = Math.max(0, parent.getHeight() - insets.top - insets.bottom - used);
			int y = insets.top + vgap;
			// With vfill set, align is ignored. The last child takes the spare height instead.
			if (!vfill && align == MIDDLE) {
				// Height 200 with 65 used leaves 135. MIDDLE then starts 67 pixels lower.
				y += left / 2;
			} else if (!vfill && align == BOTTOM) {
				y += left;
			}
			Component last = null;
			for (Component component : parent.getComponents()) {
				if (component.isVisible()) {
					last = component;
				}
			}
			for (Component component : parent.getComponents()) {
				if (component.isVisible()) {
					final Dimension size = component.getPreferredSize();
					// The last child stretches down to the bottom, but never below its preferred
					// height.
					final int height = (vfill && component == last) ? Math.max(size.height, bottom - y) : size.height;
					component.setBounds(insets.left + hgap, y, hfill ? width : Math.min(size.width, width), height);
					y += height + vgap;
				}
			}
		}
	}
}
