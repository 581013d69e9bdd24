/*
 * Tests the pop-up notification and three option dialogs: one that remembers a do-not-show-again
 * choice under a key, one that times out, and one that asks for a user name and password. Each
 * dialog is opened through later, found by its window class or title, and answered by clicking its
 * buttons. Its result is then read back from an atomic holder that the test polls with waitUntil.
 * The notification is checked for its corner position and for closing by itself.
 */
package com.lornelin.lib.swing;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static com.lornelin.lib.swing.SwingTests.waitForWindow;
import static com.lornelin.lib.swing.SwingTests.waitUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.example.ExampleApplication;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.PasswordAuthentication;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class NotificationsTest {

	@Test
	void notificationShowsAtItsCornerAndGoesAway() throws Exception {
		// The notification is shown at SOUTH_EAST with a duration of 1000.
		later(() -> JNotificationPane.showNotification("Hello", 1000, JNotificationPane.SOUTH_EAST));
		JNotificationDialog dialog = waitForWindow(JNotificationDialog.class, d -> true);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		onEdt(() -> {
			// Traced: the dialog's right and bottom edges sit 30 pixels inside the screen's right
			// and bottom edges.
			assertEquals(screen.width - dialog.getWidth() - 30, dialog.getX());
			assertEquals(screen.height - dialog.getHeight() - 30, dialog.getY());
			return null;
		});
		// The dialog must first be hidden and then disposed, with no click from the test.
		waitUntil(() -> !dialog.isShowing());
		waitUntil(() -> !dialog.isDisplayable());
	}

	@Test
	void doNotShowAgainIsKeptPerDialogUntilReset() throws Exception {
		onEdt(ExampleApplication::new);
		// Stored choices are cleared first so that the first dialog is really shown.
		JNotificationOptionPane.resetAllNotifications();
		AtomicInteger result = new AtomicInteger(-9);
		// The message is passed as an array, one line per entry.
		later(() -> result.set(JNotificationOptionPane.showOptionDialog(null, new String[] { "First line", "Second line" }, "Notice", "notice")));
		JDialog dialog = waitForDialog("Notice");
		onEdt(() -> {
			find(dialog, JCheckBox.class, c -> "Do not show this message again".equals(c.getText())).doClick();
			return null;
		});
		click(dialog, "Yes");
		waitUntil(() -> result.get() == JOptionPane.YES_OPTION);

		// With the choice stored under notice, the call returns CLOSED_OPTION without showing
		// anything, so it can run inside onEdt without blocking.
		assertEquals(JOptionPane.CLOSED_OPTION, onEdt(() -> JNotificationOptionPane.showOptionDialog(null, "Hidden", "Notice", "notice")));

		// Resetting only the notice key makes its dialog show again; answering No gives NO_OPTION.
		JNotificationOptionPane.resetNotification("notice");
		later(() -> result.set(JNotificationOptionPane.showOptionDialog(null, "Again", "Notice", "notice")));
		click(waitForDialog("Notice"), "No");
		waitUntil(() -> result.get() == JOptionPane.NO_OPTION);
	}

	@Test
	void temporizedDialogTimesOutOrReturnsTheClick() throws Exception {
		AtomicInteger result = new AtomicInteger(-9);
		// A timeout of 1500 is shown to the user as 2 seconds in the label checked below.
		later(() -> result.set(JTemporizedOptionPane.showOptionDialog(null, "Wait", "Timed", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, null, null, 1500)));
		JDialog dialog = waitForDialog("Timed");
		assertTrue(onEdt(() -> find(dialog, JLabel.class, l -> "This dialog closes in 2 seconds.".equals(l.getText())) != null));
		waitUntil(() -> result.get() == JTemporizedOptionPane.TIMEOUT_OPTION);

		// The long timeout lets the Cancel click arrive first, so the result is CANCEL_OPTION
		// rather than TIMEOUT_OPTION.
		later(() -> result.set(JTemporizedOptionPane.showOptionDialog(null, "Click", "Clicked", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, null, null, 60000)));
		click(waitForDialog("Clicked"), "Cancel");
		waitUntil(() -> result.get() == JOptionPane.CANCEL_OPTION);
	}

	@Test
	void passwordDialogReturnsTheUserAndPasswordOrNull() throws Exception {
		// unset marks "no result yet", which keeps it apart from the null returned on Cancel.
		AtomicReference<Object> result = new AtomicReference<>("unset");
		later(() -> result.set(JPasswordAuthenticationOptionPane.showPasswordAuthenticationDialog(null, "Log in", "Login")));
		JDialog dialog = waitForDialog("Login");
		onEdt(() -> {
			// JPasswordField extends JTextField, so the user field is the one text field that is
			// not a password field.
			find(dialog, JTextField.class, f -> !(f instanceof JPasswordField)).setText("alice");
			find(dialog, JPasswordField.class, f -> true).setText("secret");
			return null;
		});
		click(dialog, "OK");
		waitUntil(() -> result.get() instanceof PasswordAuthentication);
		assertEquals("alice", ((PasswordAuthentication) result.get()).getUserName());
		assertArrayEquals("secret".toCharArray(), ((PasswordAuthentication) result.get()).getPassword());

		later(() -> result.set(JPasswordAuthenticationOptionPane.showPasswordAuthenticationDialog(null, "Log in", "Login")));
		click(waitForDialog("Login"), "Cancel");
		// result still holds the earlier PasswordAuthentication, so the wait ends only when a
		// different, non-authentication value arrives.
		waitUntil(() -> !"unset".equals(result.get()) && !(result.get() instanceof PasswordAuthentication));
		assertNull(result.get());
	}
}
