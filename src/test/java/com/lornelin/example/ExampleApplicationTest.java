/*
 * Checks the example application in a JVM of its own. The test launches this class's main there,
 * which runs the application, prints the frame title and its menu names, then clicks the first
 * item of the first menu. The test reads all the child prints, expects the title and menu line
 * followed by "Quit", and requires the child to end with status 0.
 */
package com.lornelin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.swing.SwingTests;
import com.lornelin.lib.swing.app.JMainFrame;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/**
 * The example starts in a program of its own, shows its main window and its menus, and File >
 * Quit ends that program.
 */
class ExampleApplicationTest {

	/** Starts the example, prints the title and the menus, then chooses File > Quit. */
	public static void main(String[] args) throws Exception {
		ExampleApplication.main(args);
		// The predicate accepts any JMainFrame, so the first one shown is taken.
		JMainFrame frame = SwingTests.waitForWindow(JMainFrame.class, f -> true);
		// Swing state is read on the event dispatch thread; the title and menu texts are joined
		// with '|', as the test's expected string spells out.
		System.out.println(SwingTests.onEdt(() -> {
			StringBuilder line = new StringBuilder(frame.getTitle());
			JMenuBar bar = frame.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				line.append('|').append(bar.getMenu(i).getText());
			}
			return line.toString();
		}));
		JMenuItem quit = SwingTests.onEdt(() -> (JMenuItem) frame.getJMenuBar().getMenu(0).getMenuComponent(0));
		System.out.println(quit.getText());
		SwingTests.later(quit::doClick);
		// If the click ends the program, it exits during this sleep; otherwise exit status 3 makes
		// the test's status check fail.
		Thread.sleep(10000);
		System.exit(3);
	}

	@Test
	void startsWithItsMenusAndQuits() throws Exception {
		// Uses this JVM's own java binary and class path, and passes on its
		// java.util.prefs.userRoot property.
		Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Djava.util.prefs.userRoot=" + System.getProperty("java.util.prefs.userRoot"),
				"-cp", System.getProperty("java.class.path"), ExampleApplicationTest.class.getName())
				.redirectErrorStream(true).start();
		BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
		StringBuilder lines = new StringBuilder();
		String line;
		// The output, with stderr merged in, is read to its end before waiting, so the child
		// cannot block on a full pipe.
		while ((line = output.readLine()) != null) {
			lines.append(line).append('\n');
		}
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		assertTrue(lines.toString().contains("Example - Example Company|File|Options|Help\nQuit\n"), lines.toString());
		assertEquals(0, process.exitValue());
	}
}
