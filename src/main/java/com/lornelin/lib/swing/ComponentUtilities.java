package com.lornelin.lib.swing;

import com.lornelin.lib.app.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.Scrollable;

/**
 * The Class ComponentUtilities.
 * 
 * 
 */
public class ComponentUtilities {

	/**
	 * Sets the background (and opaque) for a given component to transparent. The background color is set to RGBA (0,0,0,0).
	 *
	 * @param component the component
	 */
	public static void setBackgroundTransparent(final JComponent component) {

		component.setOpaque(false);
		// Alpha 0 makes the colour fully transparent; setOpaque(false) keeps Swing from painting
		// the background at all.
		component.setBackground(new Color(0, 0, 0, 0));
	}

	/**
	 * Highlights a Component by setting the background and foreground color.
	 * 
	 * @param highlightedComponent
	 *            the component that's going to be highlighted
	 * @param backgroundColor
	 *            the new background color
	 * @param foregroundColor
	 *            the new foreground color
	 */
	public static void highlightComponent(final Component highlightedComponent, final Color backgroundColor, final Color foregroundColor) {

		highlightedComponent.setBackground(backgroundColor);
		highlightedComponent.setForeground(foregroundColor);
	}

	/**
	 * Highlights a Component by setting the background color to <i>cyan</i> and the foreground color to <i>black</i>.
	 * 
	 * @param highlightedComponent
	 *            the component that's going to be highlighted
	 */
	public static void highlightComponent(final Component highlightedComponent) {

		final Color backgroundColor = Color.CYAN;
		final Color foregroundColor = Color.BLACK;

		highlightComponent(highlightedComponent, backgroundColor, foregroundColor);
	}

	/**
	 * Scrolls to a given component such that the component is visible in the nearest scrollable parent.
	 * 
	 * @param scrollTo
	 *            the scroll to
	 */
	public static void scrollToComponent(final JComponent scrollTo) {

		// Walks up the parents until it finds a Scrollable one; if none is found, nothing happens.
		if (scrollTo.getParent() != null) {
			if (scrollTo.getParent() instanceof JComponent) {
				final JComponent parent = (JComponent) scrollTo.getParent();

				if (parent instanceof Scrollable) {
					scrollToComponent(parent, scrollTo);

				} else {

					// no scrollable parent here, look further up the hierarchy
					scrollToComponent(parent);
				}
			}
		}
	}

	/**
	 * Scrolls to a given component such that the component is visible in the specified viewport.
	 * 
	 * @param viewPort
	 *            the view port
	 * @param scrollTo
	 *            the scroll to
	 * @see Scrollable
	 */
	public static void scrollToComponent(final JComponent viewPort, final JComponent scrollTo) {

		// scroll "viewport" only if one is provided
		if (viewPort != null) {
			if (viewPort instanceof Scrollable) {
				// Scrolling is deferred until the component next fires a component event, because
				// its bounds may not be laid out yet.
				scrollTo.addComponentListener(new ScrollToComponentAdapter(viewPort));
			}
		}
	}

	public static void scrollToTop(final JComponent viewPort) {

		// A 1x1 rectangle at the origin is enough to scroll the view back to the top-left corner.
		viewPort.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
	}

	/**
	 * The Class ScrollToComponentAdapter.
	 */
	private static class ScrollToComponentAdapter implements ComponentListener {

		/** The view port. */
		private final JComponent viewPort;

		/**
		 * Instantiates a new scroll to component adapter.
		 * 
		 * @param viewPort
		 *            the view port
		 */
		public ScrollToComponentAdapter(final JComponent viewPort) {

			this.viewPort = viewPort;
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
		 */
		@Override
		public void componentHidden(final ComponentEvent e) {

			componentEventOccured(e);
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
		 */
		@Override
		public void componentMoved(final ComponentEvent e) {

			componentEventOccured(e);
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
		 */
		@Override
		public void componentResized(final ComponentEvent e) {

			componentEventOccured(e);
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
		 */
		@Override
		public void componentShown(final ComponentEvent e) {

			componentEventOccured(e);
		}

		/**
		 * Component event occured.
		 * 
		 * @param e
		 *            the e
		 */
		public void componentEventOccured(final ComponentEvent e) {

			if (e.getSource() instanceof JComponent) {
				if (viewPort instanceof Scrollable) {

					final JComponent component = (JComponent) e.getSource();
					// The component's location is relative to its parent, which matches the
					// viewport's coordinates only when the component is a direct child of the
					// viewport.
					final Rectangle r = new Rectangle(component.getLocation(), component.getSize());

					viewPort.scrollRectToVisible(r);
					// Removing the listener inside its own callback is allowed; AWT dispatches to
					// a snapshot of the listeners.
					component.removeComponentListener(this);
				}
			}
		}
	}

	/**
	 * Gets the window for component.
	 * @param parentComponent the parent component
	 * @return the window for component
	 */
	public static Window getWindowForComponent(final Component parentComponent) {

		// Reaching the top of the hierarchy without a Frame or Dialog falls back to the
		// application's main frame, which may be null.
		if (parentComponent == null) {
			return getRootFrame();
		}
		// Only a Frame or Dialog ends the search; other Window types are skipped and the walk goes
		// on to their parents.
		if ((parentComponent instanceof Frame) || (parentComponent instanceof Dialog)) {
			return (Window) parentComponent;
		}
		return getWindowForComponent(parentComponent.getParent());
	}

	/**
	 * Gets the root frame.
	 * @return the root frame
	 */
	public static Frame getRootFrame() {

		// Returns null when no Application instance exists.
		if (Application.getApplication() != null) {
			return Application.getApplication().getMainFrame();
		}
		return null;
	}
}
