/*
 * Tests the wizard package with small concrete wizards defined here. PagesMap keeps pages in a
 * Vector and reports each change through the map's page added and removed events. JWizard is
 * expected to reflect those events in its page list while the dialog is open. TwoPanesWizard links
 * two FieldPane panes forward and back and counts its last operations, so JAbstractWizard's
 * navigation, button texts and saving and restoring of properties can be checked without a dialog.
 * The last tests check that a trail of hidden pages that loops does end, and the four sides of
 * CardinalBorder.
 */
package com.lornelin.lib.swing.wizard;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static com.lornelin.lib.swing.SwingTests.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.lornelin.lib.swing.border.CardinalBorder;

import java.awt.Color;
import java.awt.Insets;
import java.time.Duration;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class WizardTest {

	/** A map of pages in a row. */
	static class PagesMap extends AbstractWizardMap {
		/**
		 * The Vector's order is the page order. With a duplicate, indexOf always finds the first
		 * copy.
		 */
		final Vector<WizardPage> pages = new Vector<>();

		void addPage(WizardPage page) {
			pages.add(page);
			// Fired after the add so that a listener already sees the page in the list.
			firePageAdded(page);
		}

		void removePage(WizardPage page) {
			pages.remove(page);
			firePageRemoved(page);
		}

		public WizardPage getFirstPage() {
			// firstElement throws NoSuchElementException when no page was added.
			return pages.firstElement();
		}

		public WizardPage getFollowingPage(WizardPage page) {
			// For a page not in the map, indexOf gives -1, so its following page is the first
			// page. getPrecedingPage gives null for it, since -2 is below zero.
			int index = pages.indexOf(page) + 1;
			return index < pages.size() ? pages.get(index) : null;
		}

		public WizardPage getPrecedingPage(WizardPage page) {
			int index = pages.indexOf(page) - 1;
			return index >= 0 ? pages.get(index) : null;
		}

		public boolean onFinish() {
			return true;
		}

		public boolean onCancel() {
			return true;
		}
	}

	private static PagesMap map(String... titles) {
		PagesMap map = new PagesMap();
		for (String title : titles) {
			DefaultWizardPage page = new DefaultWizardPage(title);
			page.getContentPane().add(new JLabel("Content of " + title));
			map.addPage(page);
		}
		return map;
	}

	private static String shownContent(JDialog dialog) throws Exception {
		// Matches the "Content of" label that map puts on each page; with no such label showing,
		// find returns null and getText throws.
		return onEdt(() -> find(dialog, JLabel.class, l -> l.getText() != null && l.getText().startsWith("Content of ")).getText());
	}

	@Test
	void wizardGoesForwardBackAndEndsFinishedOrCancelled() throws Exception {
		PagesMap map = map("One", "Two", "Three");
		AtomicReference<JWizard.State> state = new AtomicReference<>();
		// runWizard returns only when the dialog ends, so it runs with later and its state is
		// stored for the wait below.
		later(() -> state.set(JWizard.runWizard(null, map, "Wizard")));
		JDialog dialog = waitForDialog("Wizard");
		assertEquals("Content of One", shownContent(dialog));
		assertFalse(onEdt(() -> find(dialog, JButton.class, b -> "< Previous".equals(b.getText())).isEnabled()));
		click(dialog, "Next >");
		// click presses through invokeLater, so the page change is polled on the map rather than
		// asserted at once.
		waitUntil(() -> map.getSelectedPage() == map.pages.get(1));
		click(dialog, "Next >");
		waitUntil(() -> map.getSelectedPage() == map.pages.get(2));
		// a page added after the last one shown reaches the list, and Finish becomes Next
		DefaultWizardPage added = new DefaultWizardPage("Four");
		onEdt(() -> {
			map.addPage(added);
			return null;
		});
		// The page added while the dialog is open brings the list to 4 entries.
		assertEquals(4, onEdt(() -> find(dialog, JList.class, l -> true).getModel().getSize()));
		click(dialog, "Next >");
		waitUntil(() -> map.getSelectedPage() == added);
		click(dialog, "< Previous");
		waitUntil(() -> map.getSelectedPage() == map.pages.get(2));
		click(dialog, "< Previous");
		waitUntil(() -> map.getSelectedPage() == map.pages.get(1));
		assertEquals("Content of Two", shownContent(dialog));

		onEdt(() -> {
			// Removing the third page leaves One, Two and Four, so Next from Two goes straight to
			// the added page.
			map.removePage(map.pages.get(2));
			return null;
		});
		assertEquals(3, onEdt(() -> find(dialog, JList.class, l -> true).getModel().getSize()));
		click(dialog, "Next >");
		waitUntil(() -> map.getSelectedPage() == added);
		click(dialog, "Finish");
		waitUntil(() -> state.get() != null);
		assertEquals(JWizard.State.FINISHED, state.get());

		AtomicReference<JWizard.State> cancelled = new AtomicReference<>();
		later(() -> cancelled.set(JWizard.runWizard(null, map("Only"), "Cancelled")));
		click(waitForDialog("Cancelled"), "Cancel");
		waitUntil(() -> cancelled.get() != null);
		assertEquals(JWizard.State.CANCELLED, cancelled.get());
	}

	/** A pane with one text field kept in its properties. */
	static class FieldPane extends JAbstractSimpleWizardPane {
		final JTextField field = new JTextField(10);

		FieldPane(JAbstractWizardPane next) {
			// No previous pane yet: the second pane is built first and is linked back only after
			// the first one exists.
			super(next, null);
			add(field);
		}

		public void atBeginning() {
		}

		public boolean atEnd() {
			return true;
		}

		@Override
		public Properties getProperties() {
			Properties properties = new Properties();
			properties.setProperty("text", field.getText());
			return properties;
		}

		@Override
		public void setProperties(Properties properties) {
			field.setText(properties.getProperty("text"));
		}
	}

	/** A wizard of two panes that counts its last operations. */
	static class TwoPanesWizard extends JAbstractWizard {
		/**
		 * Declared before first because first's constructor takes it as its next pane, and field
		 * initialisers run in order.
		 */
		final FieldPane second = new FieldPane(null);
		final FieldPane first = new FieldPane(second);
		int done;

		TwoPanesWizard() {
			second.setPreviousPane(first);
			setCurrentPane(first);
		}

		public void lastOperation() {
			done++;
		}

		public void cancel() {
		}
	}

	@Test
	void abstractWizardNavigatesAndRestoresThePanesValues() throws Exception {
		onEdt(() -> {
			TwoPanesWizard wizard = new TwoPanesWizard();
			wizard.first.field.setText("alpha");
			assertFalse(wizard.jButtonPrevious.isEnabled());
			// On the last pane Next reads Done by default and Run after LAST_OPERATION_RUN; Next
			// there runs lastOperation once.
			wizard.jButtonNext.doClick();
			assertSame(wizard.second, wizard.getCurrentPane());
			assertEquals("Done", wizard.jButtonNext.getText());
			wizard.setLastOperationMode(JAbstractWizard.LAST_OPERATION_RUN);
			wizard.second.field.setText("beta");
			wizard.jButtonPrevious.doClick();
			assertSame(wizard.first, wizard.getCurrentPane());
			wizard.jButtonNext.doClick();
			assertEquals("Run", wizard.jButtonNext.getText());
			wizard.jButtonNext.doClick();
			assertEquals(1, wizard.done);

			TwoPanesWizard restored = new TwoPanesWizard();
			Properties properties = wizard.getProperties();
			// Compared with a second call to show getProperties gives the same result each time.
			// The restored wizard also lands on the second pane, so the current pane is saved too.
			assertEquals(properties, wizard.getProperties());
			restored.setProperties(properties);
			assertEquals("alpha", restored.first.field.getText());
			assertEquals("beta", restored.second.field.getText());
			assertSame(restored.second, restored.getCurrentPane());
			return null;
		});
	}

	@Test
	void aTrailEndsOnACycleOfHiddenPages() {
		DefaultWizardPage hidden = new DefaultWizardPage("Hidden");
		hidden.setVisibleInPageList(false);
		// Each page follows itself, so a walk with no guard would never end.
		// assertTimeoutPreemptively stops the test after 10 seconds, and the hidden page is not
		// counted, giving a trail of 0.
		PagesMap loop = new PagesMap() {
			@Override
			public WizardPage getFollowingPage(WizardPage page) {
				return page;
			}
		};
		loop.addPage(hidden);
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertEquals(0, loop.getTrail().size()));
	}

	@Test
	void cardinalBorderKeepsEachSide() {
		// The four thicknesses follow Insets order: top, left, bottom, right. RIGHT reads the same
		// side as EAST.
		CardinalBorder border = new CardinalBorder(Color.RED, 1, 2, 3, 4);
		assertEquals(new Insets(1, 2, 3, 4), border.getBorderInsets(null));
		assertEquals(1, border.getThickness(CardinalBorder.NORTH));
		assertEquals(2, border.getThickness(CardinalBorder.WEST));
		assertEquals(3, border.getThickness(CardinalBorder.SOUTH));
		assertEquals(4, border.getThickness(CardinalBorder.EAST));
		assertEquals(4, border.getThickness(CardinalBorder.RIGHT));
		assertNotNull(border.getLineColor());
	}
}
