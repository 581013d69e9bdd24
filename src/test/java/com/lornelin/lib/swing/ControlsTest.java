/*
 * Exercises Swing controls one at a time: double and percentage sliders, the URL field with its
 * icon and context, a translucent dialog, the drop-down button with its popup, the glass container
 * overlay, a progress bar driven by ProgressEvent calls, a menu with beginning and end sections,
 * and a menu item holding a URI. Most tests build and check their components inside a single onEdt
 * callback. The drop-down test instead shows a real frame, waits for it to appear before clicking,
 * and disposes the frame in a finally block so that a failed assertion does not leave the window
 * open.
 */
package com.lornelin.lib.swing;

import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.awt.AWTUtilities;
import com.lornelin.lib.event.ProgressEvent;

import java.awt.image.BufferedImage;
import java.net.URI;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jdesktop.swingx.JXLabel;
import org.junit.jupiter.api.Test;

class ControlsTest {

	@Test
	void slidersKeepTheirDoubleAndPercentageValues() throws Exception {
		onEdt(() -> {
			JDoubleSlider slider = new JDoubleSlider();
			// The maximum of 5.0 leaves room for both values set below.
			slider.setMaximum(5.0);
			slider.setDoubleValue(0.29);
			assertEquals(0.29, slider.getDoubleValue(), 1e-9);
			slider.setDoubleValue(1.239);
			// 1.239 reads back as 1.24, not 1.23, so the slider keeps two decimal places and
			// rounds rather than truncates.
			assertEquals(1.24, slider.getDoubleValue(), 1e-9);
			JPercentageSlider percentage = new JPercentageSlider();
			percentage.setPercentageValue(0.25);
			assertEquals(0.25, percentage.getPercentageValue(), 1e-9);
			// Built with bounds 2 and 6, the slider starts at their midpoint, (2 + 6) / 2 = 4.0;
			// the percentage slider with 0.2 and 0.8 likewise starts at 0.5.
			assertEquals(4.0, new JDoubleSlider(2, 6).getDoubleValue(), 1e-9);
			assertEquals(0.5, new JPercentageSlider(0.2, 0.8).getPercentageValue(), 1e-9);
			return null;
		});
	}

	@Test
	void urlFieldTellsValidityAndShowsItsIcon() throws Exception {
		onEdt(() -> {
			JURLField field = new JURLField();
			ImageIcon valid = new ImageIcon(new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB));
			field.setValidUrlIcon(valid);
			// The left inset is recorded before any valid URL is typed, as a baseline for the icon
			// check below.
			int plainInset = field.getInsets().left;
			field.setText("not a url");
			assertFalse(field.isValidURL());
			assertNull(field.getURL());
			field.setText("http://example.com/page");
			assertTrue(field.isValidURL());
			assertEquals(new URL("http://example.com/page"), field.getURL());
			assertSame(valid, field.getIcon());
			// With the 10-pixel-wide icon shown, the left inset is exactly 12 pixels wider than
			// the baseline.
			assertEquals(plainInset + 12, field.getInsets().left);

			// a URL is shown relative to the context only where it resolves back to it
			field.setContext(new URL("http://example.com/dir"));
			for (String url : new String[] { "http://example.com/dir", "http://example.com/directory/x" }) {
				field.setURL(new URL(url));
				assertEquals(new URL(url), field.getURL());
			}
			field.setContext(new URL("http://example.com/docs/"));
			field.setURL(new URL("http://example.com/docs/page.html"));
			// The context ends in a slash and the page lies directly under it, so the field shows
			// only the relative part.
			assertEquals("page.html", field.getText());

			// the background of a translucent dialog lets what is behind show
			if (AWTUtilities.isTranslucencySupported(AWTUtilities.PERPIXEL_TRANSLUCENT)) {
				JTranslucentDialog dialog = new JTranslucentDialog();
				assertFalse(dialog.isOpaque());
				dialog.dispose();
			}
			return null;
		});
	}

	@Test
	void dropDownButtonShowsItsPopupAndGlassContainerItsOverlay() throws Exception {
		// The frame is created inside onEdt, and the finally block below disposes it whatever
		// happens.
		JFrame frame = onEdt(JFrame::new);
		try {
			// The popup is created on the test thread, but its item is added inside onEdt along
			// with the rest of the set-up.
			JPopupMenu popup = new JPopupMenu();
			JDropDownButton button = onEdt(() -> {
				popup.add(new JMenuItem("Choice"));
				JDropDownButton dropDown = new JDropDownButton("Menu", popup);
				frame.add(dropDown);
				frame.pack();
				frame.setVisible(true);
				return dropDown;
			});
			// The click is sent only once the button is showing on screen, and the popup is then
			// awaited rather than checked at once.
			waitUntil(button::isShowing);
			onEdt(() -> {
				button.doClick();
				return null;
			});
			waitUntil(popup::isVisible);

			JGlassContainer glass = onEdt(() -> {
				// The container wraps an empty panel with the message Loading and is not placed in
				// any window.
				JGlassContainer container = new JGlassContainer(new JPanel(), "Loading");
				container.setGlassPaneVisible(true);
				return container;
			});
			assertTrue(glass.isGlassPaneVisible());
			assertNotNull(find((JPanel) glass.getGlassPane(), JXLabel.class, l -> "Loading".equals(l.getText())));
			onEdt(() -> {
				glass.setGlassPaneBusyContent("Busy");
				return null;
			});
			// JXLabel extends JLabel, so searching for JLabel also covers a JXLabel that carries
			// the busy text.
			assertNotNull(find((JPanel) glass.getGlassPane(), JLabel.class, l -> "Busy".equals(l.getText())));
		} finally {
			onEdt(() -> {
				frame.dispose();
				return null;
			});
		}
	}

	@Test
	void progressBarFollowsProgressEvents() throws Exception {
		onEdt(() -> {
			JXProgressBar bar = new JXProgressBar();
			// A start event makes the bar indeterminate and shows the event's text as the bar's
			// string.
			bar.progressStart(new ProgressEvent(this, "Starting"));
			assertTrue(bar.isIndeterminate());
			assertEquals("Starting", bar.getString());
			// The update carries value 3, minimum 0 and maximum 12 (3 / 12 is the 25% in its
			// text), and it switches the bar back to determinate.
			bar.progressUpdate(new ProgressEvent(this, 3, 0, 12, false, "25%"));
			assertEquals(3, bar.getValue());
			assertEquals(12, bar.getMaximum());
			assertFalse(bar.isIndeterminate());
			// The finish event carries 5, yet the bar ends at its maximum, 12.
			bar.progressFinish(new ProgressEvent(this, 5, 0, 12, false, "Done"));
			assertEquals(12, bar.getValue());
			return null;
		});
	}

	@Test
	void menuKeepsItsSectionsAndUriItemItsAddress() throws Exception {
		onEdt(() -> {
			JXMenu menu = new JXMenu("Menu");
			JMenuItem first = new JMenuItem("first");
			JMenuItem last = new JMenuItem("last");
			// The last item goes to the end section and the first to the beginning section before
			// the middle one is added. The plain add still lands between them, giving the order
			// first, middle, last.
			menu.addAtEnd(last);
			menu.addAtBeginning(first);
			menu.add(new JMenuItem("middle"));
			String[] texts = new String[menu.getItemCount()];
			for (int i = 0; i < texts.length; i++) {
				texts[i] = menu.getItem(i).getText();
			}
			assertEquals("first middle last", String.join(" ", texts));

			JURIMenuItem item = new JURIMenuItem("Site");
			// The String form is parsed into a URI, and a parsed address leaves the item enabled.
			item.setUri("http://example.com/");
			assertEquals(new URI("http://example.com/"), item.getURI());
			assertTrue(item.isEnabled());
			// Text that does not parse as a URI leaves getURI returning null.
			item.setUri("not a valid uri");
			assertNull(item.getURI());
			return null;
		});
	}
}
