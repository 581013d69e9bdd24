package com.lornelin.lib.exceptions.tools;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JLabel;

import com.lornelin.lib.swing.SwingTests;

import org.junit.jupiter.api.Test;

class PrintErrorTest {

	@Test
	void errorsGoToTheErrorFileAndToADialogWhenAsked() throws Exception {
		PrintError.print(new IllegalArgumentException("first fault"), false);
		later(() -> PrintError.print("Second fault", new IllegalStateException("second"), true));
		JDialog dialog = waitForDialog("Error");
		assertTrue(SwingTests.onEdt(() -> SwingTests.find(dialog, JLabel.class, l -> l.getText() != null && l.getText().contains("Second fault")) != null));
		click(dialog, "Ignore");
		System.err.flush();
		String log = new String(Files.readAllBytes(PrintError.getErrorFile().toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(log.contains("IllegalArgumentException: first fault"), log);
		assertTrue(log.contains("IllegalStateException: second"), log);
	}
}
