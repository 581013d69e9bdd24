/*
 * Tests the image selection component through its popup menu, its file chooser dialog and its
 * transfer handler, and tests the icon composer both as a component and as a modal dialog. Modal
 * work starts through later; the test then finds the dialog with waitForWindow or waitForDialog,
 * answers it, and polls with waitUntil for the outcome. The tests rely on the popup's first item
 * opening the chooser and its last item clearing the image.
 */
package com.lornelin.lib.swing;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static com.lornelin.lib.swing.SwingTests.waitForWindow;
import static com.lornelin.lib.swing.SwingTests.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.swing.dnd.transferable.FileTransferable;

import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageSelectionTest {

	@TempDir
	File folder;

	@Test
	void imageSelectionOpensTakesADropAndRemoves() throws Exception {
		File png = new File(folder, "picture.png");
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		JImageSelection selection = onEdt(JImageSelection::new);
		Vector<ItemEvent> events = new Vector<>();
		selection.addItemListener(events::add);

		// The first popup item opens a modal chooser, so its doClick is started with later instead
		// of inside onEdt.
		later(((JMenuItem) selection.popupMenu.getComponent(0))::doClick);
		// The dialog is recognised as the first JDialog that contains a JFileChooser.
		JDialog dialog = waitForWindow(JDialog.class, d -> find(d, JFileChooser.class, c -> true) != null);
		JFileChooser chooser = onEdt(() -> find(dialog, JFileChooser.class, c -> true));
		later(() -> {
			chooser.setSelectedFile(png);
			// Approving the chooser from code ends the modal dialog as if the user had confirmed
			// it.
			chooser.approveSelection();
		});
		// The icon may appear after the dialog closes, so the test polls for it before checking
		// the 20-pixel width.
		waitUntil(() -> selection.getIcon() != null);
		assertEquals(20, selection.getIcon().getIconWidth());
		// The item listener's latest event carries the new icon itself as its item.
		assertSame(selection.getIcon(), events.lastElement().getItem());

		onEdt(() -> {
			((JMenuItem) selection.popupMenu.getComponent(selection.popupMenu.getComponentCount() - 1)).doClick();
			return null;
		});
		assertNull(selection.getIcon());
		assertEquals("No image", onEdt(() -> find(selection, JLabel.class, l -> true).getText()));

		// The drop reuses the same PNG, wrapped in a FileTransferable, and its height of 10 shows
		// that the image was loaded again.
		TransferHandler.TransferSupport drop = new TransferHandler.TransferSupport(selection, new FileTransferable(new File[] { png }));
		assertTrue(selection.getTransferHandler().canImport(drop));
		assertTrue(onEdt(() -> selection.getTransferHandler().importData(drop)));
		assertEquals(10, selection.getIcon().getIconHeight());
	}

	@Test
	void iconComposerReturnsTheIconsOfItsSizes() throws Exception {
		Icon small = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
		Icon large = new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB));
		Hashtable<Integer, Icon> table = new Hashtable<>();
		table.put(16, small);
		table.put(32, large);
		// The composer is built for sizes 32 and 16, and setIcons returns 2 for the table that
		// fills both.
		JIconComposer composer = onEdt(() -> new JIconComposer(32, 16));
		assertEquals(2, composer.setIcons(table));
		assertSame(small, composer.getIcon(16));

		AtomicReference<Icon[]> result = new AtomicReference<>();
		later(() -> result.set(JIconComposer.showIconComposer(null, "Icons", 32, 16)));
		JDialog dialog = waitForDialog("Icons");
		// The icons are set as an array after the dialog is open; OK then returns both of them.
		onEdt(() -> find(dialog, JIconComposer.class, c -> true).setIcons(new Icon[] { small, large }));
		click(dialog, "OK");
		waitUntil(() -> result.get() != null);
		assertEquals(2, result.get().length);

		// The finally block restores the Metal look and feel in case main changed it, so later
		// tests are not affected.
		try {
			later(() -> JIconComposer.main(new String[0]));
			click(waitForDialog("Test"), "Cancel");
		} finally {
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		}
	}
}
