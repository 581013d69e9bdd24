/*
 * Checks the operating-system layer on a Linux host, where getOS is expected to return GenericOS.
 * The first test checks the home, desktop and root folders, a non-null folder for each
 * SystemFolder value, and the system property that holds the home path. The second test runs shell
 * commands through execAndWait: output is expected on success, and an ExecException with the exit
 * value and error text on failure.
 */
package com.lornelin.lib.os;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.os.OperatingSystem.SystemFolder;

import java.io.File;

import org.junit.jupiter.api.Test;

class OperatingSystemTest {

	@Test
	void linuxIsTheGenericSystemWithItsFolders() {
		OperatingSystem os = OperatingSystem.getOS();
		assertTrue(os instanceof GenericOS);
		File home = new File(System.getProperty("user.home"));
		assertEquals(home, os.getSystemFolder(SystemFolder.USER_HOME_FOLDER));
		assertEquals(new File(home, "Desktop"), os.getSystemFolder(SystemFolder.USER_DESKTOP_FOLDER));
		assertEquals(new File("/"), os.getSystemFolder(SystemFolder.SYSTEM_FOLDER));
		for (SystemFolder folder : SystemFolder.values()) {
			assertNotNull(os.getSystemFolder(folder));
		}
		// The home folder is expected to be published as this system property once the folders
		// have been looked up.
		assertEquals(home.getPath(), System.getProperty("lornelin.sysdir.user.home"));
	}

	@Test
	void execAndWaitReturnsTheOutputOrThrowsOnFailure() throws Exception {
		OperatingSystem os = OperatingSystem.getOS();
		// trim drops the newline that echo appends.
		assertEquals("hello", os.execAndWait("echo hello").trim());
		// ls exits with a non-zero value for a missing folder and names the folder on its error
		// output, which the exception is expected to carry.
		ExecException failure = assertThrows(ExecException.class, () -> os.execAndWait("ls /no/such/folder"));
		assertNotEquals(0, failure.getExitValue());
		assertTrue(failure.getErrorOutput().contains("/no/such/folder"), failure.getErrorOutput());
	}
}
