/*
 * Checks how PrintError reports faults. The first test sends one exception without a dialog and
 * another with one, closes the dialog, and then reads the error file for both exception names. The
 * second test swaps private static state by reflection, so the error file is a folder and output
 * goes to an in-memory stream, and expects texts and exceptions to show up on that stream. Every
 * swapped field is put back in a finally block, because these statics are shared with every other
 * test in the run.
 */
package com.lornelin.lib.exceptions.tools;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JLabel;

import com.lornelin.lib.swing.SwingTests;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintErrorTest {

	@Test
	void errorsGoToTheErrorFileAndToADialogWhenAsked() throws Exception {
		PrintError.print(new IllegalArgumentException("first fault"), false);
		// The dialog call is handed to later so that this thread can go on to wait for the dialog
		// and dismiss it, instead of blocking on it.
		later(() -> PrintError.print("Second fault", new IllegalStateException("second"), true));
		JDialog dialog = waitForDialog("Error");
		// The label lookup goes through onEdt so the dialog's component tree is read on the Swing
		// event thread.
		assertTrue(SwingTests.onEdt(() -> SwingTests.find(dialog, JLabel.class, l -> l.getText() != null && l.getText().contains("Second fault")) != null));
		click(dialog, "Ignore");
		// Flush so that any buffered error output is written out before the file is read back.
		System.err.flush();
		// ISO-8859-1 maps every byte to one char, so decoding cannot fail whatever bytes the file
		// holds.
		String log = new String(Files.readAllBytes(PrintError.getErrorFile().toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(log.contains("IllegalArgumentException: first fault"), log);
		assertTrue(log.contains("IllegalStateException: second"), log);
	}

	@Test
	void withoutAnErrorFileErrorsAndTextsGoToTheConsole(@TempDir File folder) throws Exception {
		Field streamField = PrintError.class.getDeclaredField("errorStream");
		Field fileField = ErrorStream.class.getDeclaredField("errorFile");
		streamField.setAccessible(true);
		fileField.setAccessible(true);
		// The current values are kept so that the finally block can restore them.
		Object stream = streamField.get(null);
		Object file = fileField.get(null);
		PrintStream console = ErrorStream.STD_ERR;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ErrorStream.STD_ERR = new PrintStream(out, true);
			// Both fields are replaced, so the prints below find no open stream and an error file
			// that is a folder.
			streamField.set(null, null);
			// a folder cannot be opened as the error file
			fileField.set(null, folder);
			PrintError.print("only a text", false);
			PrintError.print(new IllegalStateException("no error file"), false);
		} finally {
			ErrorStream.STD_ERR = console;
			fileField.set(null, file);
			streamField.set(null, stream);
		}
		// These assertions run after the state is restored, so a failing check cannot leave the
		// console redirected.
		assertTrue(out.toString().contains("only a text"), out.toString());
		assertTrue(out.toString().contains("IllegalStateException: no error file"), out.toString());
	}
}
