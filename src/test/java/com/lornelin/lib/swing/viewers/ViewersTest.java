/*
 * Exercises the image viewer and the two text viewers through their real components. The images
 * test writes two small PNG files and a text file into a temporary folder and opens them in a
 * JImagesViewer. It dismisses the error the text file raises, then walks, zooms, turns, hides the
 * list and saves through the toolbar of the JRetouches inside, reading the saved file back. The
 * text test checks copying through the popup menu, line wrapping, and that printing opens a
 * dialog. It then checks the frame text viewer's text and title.
 */
package com.lornelin.lib.swing.viewers;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static com.lornelin.lib.swing.SwingTests.waitForWindow;
import static com.lornelin.lib.swing.SwingTests.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.retouches.swing.JImageArea;
import com.lornelin.lib.retouches.swing.JRetouches;
import com.lornelin.lib.retouches.swing.actions.EditImageAction;
import com.lornelin.lib.retouches.swing.actions.PrintImageAction;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ViewersTest {

	/**
	 * JUnit creates this folder for each test and removes it afterwards; the images and the saved
	 * file live there.
	 */
	@TempDir
	File folder;

	/**
	 * Writes a PNG that is black but for one red pixel at the top left, so a turn can be traced by
	 * where that pixel lands.
	 */
	private File image(String name, int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, Color.RED.getRGB());
		File file = new File(folder, name);
		ImageIO.write(image, "png", file);
		return file;
	}

	/**
	 * Returns null when the toolbar has no button with that text; the Print and Edit checks below
	 * rely on that.
	 */
	private static AbstractButton button(JRetouches retouches, String name) {
		return find(retouches.getToolBar(), AbstractButton.class, b -> name.equals(b.getText()));
	}

	@Test
	void imagesViewerWalksShowsTurnsAndSavesTheImages() throws Exception {
		File first = image("first.png", 40, 20);
		File second = image("second.png", 30, 10);
		File text = new File(folder, "notes.txt");
		Files.write(text.toPath(), "not an image".getBytes());

		AtomicReference<JImagesViewer> viewer = new AtomicReference<>();
		// later, because the constructor shows an Error dialog for the text file and does not
		// return until it is answered; onEdt would hang there.
		later(() -> {
			try {
				viewer.set(new JImagesViewer((java.awt.Frame) null, new File[] { first, text, second }));
			} catch (Exception e) {
				// Rewrapped unchecked because a Runnable cannot throw a checked exception.
				throw new IllegalStateException(e);
			}
		});
		// Ignore lets the viewer go on without the file it could not read, which is why the list
		// below holds 2 entries.
		click(waitForDialog("Error"), "Ignore");
		waitUntil(() -> viewer.get() != null);
		JRetouches retouches = onEdt(() -> find(viewer.get(), JRetouches.class, r -> true));
		JImageArea area = retouches.getImageArea();
		onEdt(() -> {
			viewer.get().setVisible(true);
			assertEquals(2, retouches.getImageList().getModel().getSize());
			assertEquals(40, area.getImage().getWidth());
			AbstractButton previous = button(retouches, "Previous");
			assertFalse(previous.isEnabled());
			// Paints the disabled Previous button into a transparent image. A pixel whose top 8
			// bits, the alpha, are nonzero shows the button still draws something.
			BufferedImage drawn = new BufferedImage(previous.getWidth(), previous.getHeight(), BufferedImage.TYPE_INT_ARGB);
			previous.paint(drawn.getGraphics());
			assertTrue(Arrays.stream(drawn.getRGB(0, 0, drawn.getWidth(), drawn.getHeight(), null, 0, drawn.getWidth())).anyMatch(p -> p >>> 24 != 0));
			button(retouches, "Next").doClick();
			assertEquals(30, area.getImage().getWidth());
			assertEquals(1, retouches.getImageList().getSelectedIndex());
			assertFalse(button(retouches, "Next").isEnabled());
			button(retouches, "Previous").doClick();
			assertEquals(40, area.getImage().getWidth());

			assertTrue(area.isFitted());
			button(retouches, "Actual size").doClick();
			assertFalse(area.isFitted());
			// At actual size the preferred width equals the 40 pixel image width.
			assertEquals(40, area.getPreferredSize().width);
			button(retouches, "Fit").doClick();
			assertTrue(area.isFitted());

			// Turning the 40 x 20 image gives 20 x 40. The red pixel moving from (0, 0) to (19,
			// 0), the top right, shows the turn is clockwise.
			button(retouches, "Rotate").doClick();
			assertEquals(20, area.getImage().getWidth());
			assertEquals(Color.RED.getRGB(), area.getImage().getRGB(19, 0));

			button(retouches, "Images").doClick();
			assertFalse(retouches.getImageList().isShowing());
			button(retouches, "Images").doClick();
			assertTrue(retouches.getImageList().isShowing());
			return null;
		});
		// The test expects the Print and Edit buttons to be present exactly when the actions
		// report the desktop can handle them.
		assertEquals(PrintImageAction.isDesktopCompatible(), button(retouches, "Print") != null);
		assertEquals(EditImageAction.isDesktopCompatible(), button(retouches, "Edit") != null);

		// later, because the Save dialog is modal.
		later(button(retouches, "Save...")::doClick);
		JDialog save = waitForDialog("Save...");
		JFileChooser chooser = onEdt(() -> find(save, JFileChooser.class, c -> true));
		File saved = new File(folder, "turned.bmp");
		later(() -> {
			chooser.setSelectedFile(saved);
			chooser.approveSelection();
		});
		// The save may still be queued after the chooser closes. The empty onEdt call returns only
		// after events queued before it have run, so the file exists when read.
		waitUntil(() -> !save.isShowing());
		onEdt(() -> null);
		BufferedImage written = ImageIO.read(saved);
		// The file holds the turned 20 x 40 image, not the 40 x 20 original.
		assertEquals(20, written.getWidth());
		assertEquals(40, written.getHeight());

		// The viewer also takes ImageIcons directly; the 12 x 8 icon shows as 12 pixels wide.
		JImagesViewer icons = onEdt(() -> new JImagesViewer((java.awt.Frame) null,
				new ImageIcon[] { new ImageIcon(new BufferedImage(12, 8, BufferedImage.TYPE_INT_ARGB)) }));
		assertEquals(12, onEdt(() -> find(icons, JRetouches.class, r -> true).getImageArea().getImage().getWidth()));
		onEdt(() -> {
			viewer.get().dispose();
			icons.dispose();
			return null;
		});
	}

	@Test
	void textViewersShowCopyAndPrintTheirContent() throws Exception {
		JTextViewer viewer = onEdt(() -> new JTextViewer("Notes", "line one\nline two"));
		JPopupMenu menu = onEdt(() -> {
			viewer.setVisible(true);
			JTextPane pane = viewer.textPane;
			assertEquals("line one\nline two", pane.getText());
			assertNotNull(find((java.awt.Container) viewer.getContentPane(), JTextPane.class, p -> p == pane));
			// The popup menu is private and read by reflection; renaming the field breaks this
			// test.
			Field popup = JTextViewer.class.getDeclaredField("textPanePopupMenu");
			popup.setAccessible(true);
			return (JPopupMenu) popup.get(viewer);
		});
		onEdt(() -> {
			// Items are clicked in menu order, so this relies on Select all coming before Copy.
			for (int i = 0; i < menu.getComponentCount(); i++) {
				JMenuItem item = (JMenuItem) menu.getComponent(i);
				if (item.getText().equals("Select all") || item.getText().equals("Copy")) {
					item.doClick();
				}
			}
			return null;
		});
		// Reads the real system clipboard, so this test needs a display.
		assertEquals("line one\nline two", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		onEdt(() -> {
			// 200 words on one line are wider than the viewport, so wrapping shows in whether the
			// pane tracks the viewport width.
			viewer.setContent(String.join(" ", Collections.nCopies(200, "word")));
			viewer.setWrapText(false);
			viewer.validate();
			assertFalse(viewer.textPane.getScrollableTracksViewportWidth());
			viewer.setWrapText(true);
			viewer.validate();
			assertTrue(viewer.textPane.getScrollableTracksViewportWidth());
			return null;
		});

		JMenuItem print = onEdt(() -> {
			for (int i = 0; i < menu.getComponentCount(); i++) {
				if ("Print".equals(((JMenuItem) menu.getComponent(i)).getText())) {
					return (JMenuItem) menu.getComponent(i);
				}
			}
			return null;
		});
		later(print::doClick);
		// Any showing JDialog other than the viewer is taken to be the print dialog.
		JDialog printing = waitForWindow(JDialog.class, d -> d != viewer);
		onEdt(() -> {
			printing.dispose();
			viewer.dispose();
			return null;
		});

		JFrameTextViewer frameViewer = onEdt(() -> new JFrameTextViewer("Log", "first"));
		onEdt(() -> {
			frameViewer.setText("second");
			assertEquals("second", frameViewer.getText());
			assertEquals("Log", frameViewer.getTitle());
			assertNotNull(find((java.awt.Container) frameViewer.getContentPane(), javax.swing.JTextArea.class, p -> "second".equals(p.getText())));
			frameViewer.dispose();
			return null;
		});
	}
}
