/*
 * Drives the example application's main frame through its Help and Options menus and checks the
 * dialogs they open. Each test gets a fresh application and frame built on the event thread, and
 * every window is disposed afterwards. A menu item is found by its menu's text and its own text,
 * then clicked with later so that a modal dialog can open without blocking the test thread. The
 * dialog is then awaited by title and inspected back on the event thread. The preferences test
 * changes a stored user preference and the global look and feel, and puts both back in a finally
 * block so later tests start from Metal.
 */
package com.lornelin.lib.swing.app;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static com.lornelin.lib.swing.SwingTests.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.example.ExampleApplication;
import com.lornelin.lib.app.Application;
import com.lornelin.lib.app.ApplicationPreferences;
import com.lornelin.lib.app.UserPreferences;
import com.lornelin.lib.exceptions.swing.JBugReport;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.swing.JNotificationOptionPane;
import com.lornelin.lib.swing.JSortedComboBox;
import com.lornelin.lib.swing.SwingTests;
import com.lornelin.lib.swing.licenses.JLicenseDescription;
import com.lornelin.lib.swing.settings.JSettingsFrame;

import java.awt.Component;
import java.awt.Container;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The application frame of the example: its menus, about box, acknowledgments, preferences, bug
 * report and licence dialog.
 */
class ApplicationTest {

	/**
	 * Built anew for each test in start, before the frame, which takes it.
	 */
	private Application application;

	private JMainFrame frame;

	@BeforeEach
	void start() throws Exception {
		// The application comes first because the frame's constructor takes it. Both are built on
		// the event thread, where Swing components are meant to be created.
		application = onEdt(ExampleApplication::new);
		frame = onEdt(() -> new JMainFrame(application));
	}

	@AfterEach
	void stop() throws Exception {
		// Disposes every window the JVM knows, not only the frame, so a dialog left open by a
		// failed test cannot be matched by title in the next one.
		onEdt(() -> {
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}

	/**
	 * Searches only the direct components of each menu, so items inside a submenu are never found.
	 * The AssertionError raised on the event thread reaches the test wrapped by invokeAndWait,
	 * which still fails it.
	 */
	private JMenuItem menuItem(String menu, String item) throws Exception {
		return onEdt(() -> {
			for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
				JMenu jMenu = frame.getJMenuBar().getMenu(i);
				if (jMenu.getText().equals(menu)) {
					for (Component component : jMenu.getMenuComponents()) {
						if (component instanceof JMenuItem && item.equals(((JMenuItem) component).getText())) {
							return (JMenuItem) component;
						}
					}
				}
			}
			throw new AssertionError(menu + " > " + item);
		});
	}

	@Test
	void aboutBoxShowsTheApplicationValues() throws Exception {
		JMenuItem about = menuItem("Help", "About");
		// Clicked without waiting: waiting on the event thread for a click that opens a modal
		// dialog would not return until the dialog closed.
		later(about::doClick);
		// The cast and the assertSame below expect the dialog titled after the product to be the
		// one box the application hands out.
		JAboutBox box = (JAboutBox) waitForDialog("About Example");
		onEdt(() -> {
			assertSame(box, application.getAboutBox());
			assertNotNull(box.jLabelIconApp.getIcon());
			assertEquals("Example", box.jLabelProduct.getText());
			assertEquals("1.0", box.jLabelVersion.getText());
			assertEquals("Copyright (c) Example Company", box.jLabelCopyright.getText());
			assertTrue(box.jLabelWebpage.getText().contains("https://www.example.com/"));
			assertEquals("An example program built on com.lornelin.lib.", box.jTextPaneComments.getText());
			return null;
		});

		// an application without a web site still gets its whole about box
		AtomicReference<JAboutBox> bare = new AtomicReference<>();
		// Built with later and polled with waitUntil instead of onEdt. The anonymous subclass
		// overrides nothing, so every value the box shows comes from Application's own methods.
		later(() -> bare.set(new JAboutBox(new Application() {
		})));
		SwingTests.waitUntil(() -> bare.get() != null);
		assertNotNull(bare.get().jLabelWebpage);
	}

	@Test
	void acknowledgmentsDescribeEachLicence() throws Exception {
		later(menuItem("Help", "Acknowledgments")::doClick);
		JDialog dialog = waitForDialog("Acknowledgments");
		AtomicInteger count = new AtomicInteger();
		onEdt(() -> countDescriptions(dialog.getContentPane(), count));
		// The expected 7 is tied to the acknowledgments the example application lists; adding or
		// removing one there changes this number.
		assertEquals(7, count.get());
	}

	/**
	 * Walks the tree depth first and does not descend into a description once counted, so
	 * descriptions nested in one are not counted. Returns Void null so it can serve as the
	 * Callable passed to onEdt.
	 */
	private Void countDescriptions(Container container, AtomicInteger count) {
		for (Component component : container.getComponents()) {
			if (component instanceof JLicenseDescription) {
				count.incrementAndGet();
			} else if (component instanceof Container) {
				countDescriptions((Container) component, count);
			}
		}
		return null;
	}

	@Test
	void preferencesStoreTheLookAndFeelForTheNextStartAndResetNotifications() throws Exception {
		later(menuItem("Options", "Preferences...")::doClick);
		JSettingsFrame settings = (JSettingsFrame) waitForDialog("Preferences");
		assertSame(settings, application.getPreferencesFrame());
		// Index 0 is taken to be the general panel; the cast fails if the settings frame orders
		// its panels differently.
		JGeneralPreferencesPanel panel = (JGeneralPreferencesPanel) settings.getSettingsPanel(0);
		// The try covers only the look and feel part, whose effects outlive the test: a stored
		// preference and UIManager's global look and feel.
		try {
			onEdt(() -> {
				// If no item's text reads Nimbus, nothing is selected and the stored value check
				// below fails.
				JSortedComboBox combo = find(panel, JSortedComboBox.class, c -> true);
				for (int i = 0; i < combo.getItemCount(); i++) {
					if ("Nimbus".equals(combo.getItemAt(i).toString())) {
						combo.setSelectedIndex(i);
					}
				}
				assertTrue(find(panel, JLabel.class, l -> "The new look and feel is used at the next start.".equals(l.getText())).isVisible());
				return null;
			});
			// Selecting in the combo alone is expected to store the class name, with no separate
			// apply step.
			assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UserPreferences.get(UserPreferences.LOOK_AND_FEEL));
			// A second application is built only for its start-up, which the test expects to read
			// the stored preference and install that look and feel.
			onEdt(ExampleApplication::new);
			assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		} finally {
			// Removes the key rather than writing a default, so the node goes back to having no
			// look and feel stored.
			Preferences.userNodeForPackage(UserPreferences.class).remove(UserPreferences.LOOK_AND_FEEL);
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		}

		Preferences preferences = ApplicationPreferences.getPreferences(Application.getApplication());
		// The key joins the pane's class name and a dialog name. Reset is expected to remove any
		// such remembered answer.
		String key = JNotificationOptionPane.class.getName() + ".aDialog";
		preferences.putBoolean(key, true);
		// click presses Reset through invokeLater, so the removal is polled up to 100 times at 50
		// ms, about 5 seconds.
		click(panel, "Reset");
		for (int i = 0; i < 100 && preferences.get(key, null) != null; i++) {
			Thread.sleep(50);
		}
		assertEquals(null, preferences.get(key, null));
	}

	@Test
	void bugReportComposesTheMailFromTheMenuAndFromAnError() throws Exception {
		later(menuItem("Help", "Report a bug")::doClick);
		JBugReport report = waitForWindow(JBugReport.class, r -> true);
		assertEquals("Report a bug in Example", report.getTitle());
		// Logged with false, unlike the print further down, whose true leads to an Error dialog.
		// The mail body is expected to carry this exception text.
		PrintError.print(new IllegalStateException("logged before"), false);
		URI mail = onEdt(() -> {
			find(report, JTextArea.class, a -> true).setText("It crashed & burned");
			return report.createMailURI();
		});
		// The raw part is decoded with URLDecoder, which also turns any plus sign into a space, so
		// the assertions compare readable text.
		String text = URLDecoder.decode(mail.getRawSchemeSpecificPart(), StandardCharsets.UTF_8);
		assertEquals("mailto", mail.getScheme());
		assertTrue(text.startsWith("support@example.com?subject=Bug report: Example&body=It crashed & burned"), text);
		assertTrue(text.contains("IllegalStateException: logged before"), text);
		onEdt(() -> {
			// Hidden, not disposed. The later wait excludes this instance by identity, so it can
			// only match the report opened from the error dialog.
			report.setVisible(false);
			return null;
		});

		// later, because the error dialog this call shows is awaited by its title.
		later(() -> PrintError.print("Something failed", null, true));
		JDialog error = waitForDialog("Error");
		click(error, "Send a bug report");
		assertNotNull(waitForWindow(JBugReport.class, r -> r != report));
	}

	@Test
	void licenceDialogAgreesOrDeclines() throws Exception {
		assertEquals("I decline", new JLicense("text").getInitialValue());
		for (String button : new String[] { "I agree", "I decline" }) {
			// -2 is the not-yet-answered marker polled below; this only works while neither option
			// constant equals -2.
			AtomicInteger result = new AtomicInteger(-2);
			// showLicenseDialog does not return until a button is pressed, so it runs with later
			// and its result is stored from the event thread.
			later(() -> result.set(JLicense.showLicenseDialog(frame, "Example", "The licence text")));
			click(waitForDialog("Example licence agreement"), button);
			for (int i = 0; i < 100 && result.get() == -2; i++) {
				Thread.sleep(50);
			}
			assertEquals("I agree".equals(button) ? JLicense.AGREE_OPTION : JLicense.DECLINE_OPTION, result.get());
		}
		assertFalse(frame.isVisible());
	}
}
