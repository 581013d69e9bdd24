package com.lornelin.lib.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Helpers of the Swing tests: run on the event thread, find windows and components, press
 * buttons.
 */
public final class SwingTests {

	private SwingTests() {
	}

	/** Runs the code on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> code) throws Exception {
		// Runnable cannot throw checked exceptions, so the result and any Exception cross back to
		// the calling thread through these references.
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		// invokeAndWait blocks until the code has run; it throws an Error when called from the
		// event thread itself.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(code.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		// Only Exceptions are caught above; an Error such as AssertionError comes out of
		// invokeAndWait wrapped in InvocationTargetException.
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	/** Starts the code on the event thread without waiting: for code that opens a modal dialog. */
	public static void later(Runnable code) {
		// Returns at once, so a modal dialog's blocking show call holds up the event thread only,
		// not the test thread.
		SwingUtilities.invokeLater(code);
	}

	/** Waits up to 10 seconds for a showing window that matches. */
	public static <W extends Window> W waitForWindow(Class<W> type, Predicate<W> match) throws Exception {
		// Wall-clock deadline; the window list is read on the event thread and polled every 50 ms.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			W found = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (type.isInstance(window) && window.isShowing() && match.test(type.cast(window))) {
						return type.cast(window);
					}
				}
				return null;
			});
			if (found != null) {
				return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + type.getSimpleName());
	}

	/** Waits up to 10 seconds until the condition holds. */
	public static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// The condition is checked on the calling thread, not the event thread, and once more
			// after a slow check, so the wait can run a little past 10 seconds.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for a showing dialog with that title. */
	public static JDialog waitForDialog(String title) throws Exception {
		return waitForWindow(JDialog.class, d -> title.equals(d.getTitle()));
	}

	/** Waits for the file chooser dialog with that title, selects the files in it and approves. */
	public static void choose(String title, File... files) throws Exception {
		JDialog dialog = waitForDialog(title);
		JFileChooser chooser = onEdt(() -> find(dialog, JFileChooser.class, c -> true));
		// Queued without waiting, because approving lets the code that opened the chooser go on,
		// possibly into another modal dialog.
		later(() -> {
			// An empty array goes to setSelectedFiles.
			if (files.length == 1) {
				chooser.setSelectedFile(files[0]);
			} else {
				chooser.setSelectedFiles(files);
			}
			chooser.approveSelection();
		});
	}

	/** Finds the first component of that type under the root that matches, or null. */
	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
		// Depth first in child order: a child is tested before its own subtree, and the root
		// itself is never tested.
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && match.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses the button with that text under the root, on the event thread. */
	public static void click(Container root, String text) throws Exception {
		AbstractButton button = onEdt(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())));
		if (button == null) {
			throw new AssertionError("no button " + text);
		}
		// Queued so that a button opening a modal dialog does not block the caller; click returns
		// before the press is handled.
		SwingUtilities.invokeLater(button::doClick);
	}
}
