/*
 * Picks the platform implementation, runs shell commands and captures their output. getOS tries
 * each class in KNOWN_OS in turn, keeps the first whose isCurrentOS returns true in the shared
 * static currentOS, and then calls addSystemFoldersInSystemProperties to publish the resolved
 * folders as system properties. execAndWait starts the command through the overridable exec and
 * copies stdout and stderr on two StreamGobbler threads. It returns or throws based on the exit
 * code.
 */
package com.lornelin.lib.os;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public abstract class OperatingSystem {

	/**
	 * Set only inside getOS; once non-null, every later getOS call returns this same instance.
	 */
	private static OperatingSystem currentOS;

	public enum SystemFolder {
		USER_HOME_FOLDER, USER_DESKTOP_FOLDER, USER_DOCUMENTS_FOLDER, USER_PICTURES_FOLDER, USER_MUSIC_FOLDER, USER_MOVIES_FOLDER, USER_PUBLIC_FOLDER, USER_RECENT_FOLDER, USER_PREFERENCES_FOLDER, USER_LIBRARY_FOLDER, SYSTEM_FOLDER, APPLICATIONS_FOLDER, LIBRARY_FOLDER
	}

	/**
	 * Candidates are tried in this order, so an earlier class wins when more than one would report
	 * itself as current.
	 */
	private static final Class<?>[] KNOWN_OS = new Class<?>[] { WindowsVistaOS.class, WindowsXPOS.class, MacOSX.class, GenericOS.class };

	/**
	 * Publishes the resolved folders as "lornelin.sysdir.*" system properties. On the first call,
	 * when currentOS is null, the method only calls getOS, and getOS calls back into this method
	 * once currentOS is set. If getOS leaves currentOS null, that callback takes the same path
	 * again and the recursion does not end.
	 */
	public static void addSystemFoldersInSystemProperties() {
		if (currentOS == null) {
			getOS();
		} else {
			// Each getOS() here returns the cached currentOS, because this branch runs only when
			// it is non-null.
			System.setProperty("lornelin.sysdir.applications", getOS().getSystemFolder(SystemFolder.APPLICATIONS_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.library", getOS().getSystemFolder(SystemFolder.LIBRARY_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.system", getOS().getSystemFolder(SystemFolder.SYSTEM_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.desktop", getOS().getSystemFolder(SystemFolder.USER_DESKTOP_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.documents", getOS().getSystemFolder(SystemFolder.USER_DOCUMENTS_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.home", getOS().getSystemFolder(SystemFolder.USER_HOME_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.library", getOS().getSystemFolder(SystemFolder.USER_LIBRARY_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.movies", getOS().getSystemFolder(SystemFolder.USER_MOVIES_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.music", getOS().getSystemFolder(SystemFolder.USER_MUSIC_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.pictures", getOS().getSystemFolder(SystemFolder.USER_PICTURES_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.preferences", getOS().getSystemFolder(SystemFolder.USER_PREFERENCES_FOLDER).getPath());
			System.setProperty("lornelin.sysdir.user.public", getOS().getSystemFolder(SystemFolder.USER_PUBLIC_FOLDER).getPath());
		}
	}

	public abstract boolean isCurrentOS();

	public abstract File getSystemFolder(SystemFolder reference);

	/**
	 * Runtime.exec(String) splits the command on whitespace with no shell quoting; MacOSX
	 * overrides this to hand the whole string to bash.
	 */
	public Process exec(String command) throws IOException {
		return Runtime.getRuntime().exec(command);
	}

	public static OperatingSystem getOS() {
		if (currentOS == null) {
			for (Class<?> candidate : KNOWN_OS) {
				try {
					// newInstance needs a no-argument constructor; any failure, including
					// isCurrentOS throwing, is printed and the loop moves to the next candidate.
					OperatingSystem candidateOS = (OperatingSystem) candidate.newInstance();
					if (candidateOS.isCurrentOS()) {
						currentOS = candidateOS;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Runs after the loop so that the callback sees a non-null currentOS when a candidate
			// matched.
			addSystemFoldersInSystemProperties();
		}
		return currentOS;
	}

	/**
	 * With exit 0 and stderr "warn", it returns stdout and prints "warn" to System.err; with exit
	 * 2, it throws an ExecException carrying 2 and the stderr text instead.
	 */
	public String execAndWait(String command) throws IOException, InterruptedException, ExecException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ByteArrayOutputStream baoserr = new ByteArrayOutputStream();
		int exitVal = execAndWait(command, baos, baoserr);
		baos.flush();
		String result = baos.toString();
		baos.close();
		baoserr.flush();
		String errors = baoserr.toString();
		baoserr.close();
		if (exitVal != 0)
			throw new ExecException(exitVal, errors);
		else if (errors != null && errors.length() > 0)
			System.err.println(errors);
		return result;
	}

	/**
	 * A null stream argument means no gobbler is started for that output of the process.
	 */
	public int execAndWait(String command, OutputStream baos, OutputStream baoserr) throws IOException, InterruptedException, ExecException {
		Process proc = exec(command);
		StreamGobbler errorGobbler = null;
		if (baoserr != null) {
			errorGobbler = new StreamGobbler(proc.getErrorStream(), baoserr);
			errorGobbler.start();
		}
		StreamGobbler outputGobbler = null;
		if (baos != null) {
			outputGobbler = new StreamGobbler(proc.getInputStream(), baos);
			outputGobbler.start();
		}
		// Joining after waitFor ensures both copies have finished, so the caller's streams hold
		// the complete output.
		int exitVal = proc.waitFor();
		// make sure all output has been copied before returning
		if (errorGobbler != null)
			errorGobbler.join();
		if (outputGobbler != null)
			outputGobbler.join();
		return exitVal;
	}

	private class StreamGobbler extends Thread {
		InputStream input;
		OutputStream output;

		/**
		 * @param input
		 *            stream to capture from
		 * @param redirect
		 *            stream to redirect to.
		 */
		StreamGobbler(InputStream input, OutputStream redirect) {
			this.input = input;
			this.output = redirect;
		}

		/**
		 * Reads the captured stream line by line and writes each line to the redirect stream.
		 */
		public void run() {
			try {
				PrintWriter pw = null;
				if (output != null) {
					pw = new PrintWriter(output);
				}
				InputStreamReader isr = new InputStreamReader(input);
				BufferedReader br = new BufferedReader(isr);
				String line = null;
				// Lines are read even when pw is null, so the pipe is still emptied; println
				// writes the platform line separator in place of the original endings.
				while ((line = br.readLine()) != null) {
					if (pw != null)
						pw.println(line);
				}
				// The PrintWriter buffers, so this flush pushes the last lines into the caller's
				// stream. The stream is left open.
				if (pw != null)
					pw.flush();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

}
