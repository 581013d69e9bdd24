/*
 * Checks renderers by the text of the JLabel each returns. One test sends ten values of different
 * kinds through the shared UniversalRenderer, both as a table cell renderer and as a list cell
 * renderer. Another builds a UniversalRenderer by hand to show how a renderer that refuses a value
 * passes it on. The last checks percentage rounding and how a MimeType is shown.
 */
package com.lornelin.lib.swing.renderers;

import static com.lornelin.lib.swing.SwingTests.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.file.MimeType;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class RenderersTest {

	/**
	 * Throws ClassCastException for any component that is not a JLabel, such as the check box the
	 * booleans get.
	 */
	private static String text(Component component) {
		return ((JLabel) component).getText();
	}

	@Test
	void universalRendererDrawsEachValueWithTheRendererOfItsType() throws Exception {
		MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
		message.setSubject("Hello");
		message.setFrom(new InternetAddress("bob@example.com"));
		Date date = new Date(0);
		Object[] values = { "text", Boolean.TRUE, new File("/tmp/a.txt"), date, new ImageIcon(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB)),
				new BufferedImage(5, 2, BufferedImage.TYPE_INT_RGB), new URL("http://example.com/x"), new IllegalStateException("broken"),
				new AbstractAction("Run") {
					public void actionPerformed(ActionEvent e) {
					}
				}, message };
		// Lines up by index with values. null stands for the Boolean, which is checked as a
		// selected JCheckBox instead of by text. The date text uses the default locale's full
		// format, so it matches on any locale.
		String[] expected = { "text", null, "a.txt", DateFormat.getDateInstance(DateFormat.FULL).format(date), "Image (4 x 3)", "Image (5 x 2)",
				"http://example.com/x", "broken", "Run", "Hello - bob@example.com" };
		UniversalRenderer renderer = UniversalRenderer.getUniversalRenderer();
		onEdt(() -> {
			// One column, a row per value; the table and the list share the same renderer
			// instance.
			JTable table = new JTable(values.length, 1);
			table.setDefaultRenderer(Object.class, renderer);
			JList<Object> list = new JList<>(values);
			list.setCellRenderer(renderer);
			for (int i = 0; i < values.length; i++) {
				table.setValueAt(values[i], i, 0);
				// prepareRenderer goes through the table's own lookup for Object, so this checks
				// the renderer as the table installed it, not only a direct call.
				Component cell = table.prepareRenderer(table.getCellRenderer(i, 0), i, 0);
				Component row = renderer.getListCellRendererComponent(list, values[i], i, false, false);
				if (expected[i] == null) {
					assertTrue(((JCheckBox) cell).isSelected());
					assertTrue(row instanceof JCheckBox);
				} else {
					assertEquals(expected[i], text(cell));
					assertEquals(expected[i], text(row));
				}
			}
			return null;
		});
	}

	@Test
	void aRendererThatRejectsAValueOfItsTypeLeavesItToTheNext() {
		UniversalRenderer renderer = new UniversalRenderer();
		renderer.addRenderer(new StringRenderer());
		// Both renderers take Strings. For "short", this one wins over StringRenderer. For any
		// other string its isObjectSupported refuses, and the StringRenderer draws it.
		renderer.addRenderer(new AbstractRenderer<String>() {
			@Override
			public boolean isObjectSupported(Object value) {
				return "short".equals(value);
			}

			public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
				return getLabelRenderer("short one", isSelected, hasFocus);
			}
		});
		assertEquals("short one", text(renderer.getRendererComponent("short", false, false)));
		assertEquals("a longer text", text(renderer.getRendererComponent("a longer text", false, false)));
	}

	@Test
	void percentageAndMimeTypeRenderers() {
		// 0.29 shows as 29% and 0.999 as 100%: the fraction is scaled by 100 and rounded to a
		// whole percent, not cut off at 99.
		assertEquals("29%", text(new PercentageRenderer().getRendererComponent(0.29, false, false)));
		assertEquals("100%", text(new PercentageRenderer().getRendererComponent(0.999, false, false)));
		MimeType png = new MimeType("image/png", "png", "PNG image");
		// A MimeType is shown as its toString.
		assertEquals(png.toString(), text(new MimeTypeRenderer().getRendererComponent(png, false, false)));
	}
}
