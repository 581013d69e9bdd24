package com.lornelin.lib.os;

import java.io.File;

/**
 * Any other operating system (Linux, Unix...): the last, catch-all candidate of getOS. The user
 * folders are the usual ones under the home folder.
 */
public class GenericOS extends OperatingSystem {

	@Override
	public boolean isCurrentOS() {
		// Always true, so it has to stay the last candidate; otherwise systems tested after it
		// would never be chosen.
		return true;
	}

	/**
	 * Never returns null.
	 */
	@Override
	public File getSystemFolder(SystemFolder reference) {
		File home = new File(System.getProperty("user.home"));
		// The folders are returned whether or not they exist.
		switch (reference) {
			case USER_DESKTOP_FOLDER:
				return new File(home, "Desktop");
			case USER_DOCUMENTS_FOLDER:
				return new File(home, "Documents");
			case USER_PICTURES_FOLDER:
				return new File(home, "Pictures");
			case USER_MUSIC_FOLDER:
				return new File(home, "Music");
			case USER_MOVIES_FOLDER:
				return new File(home, "Videos");
			case USER_PUBLIC_FOLDER:
				return new File(home, "Public");
			case USER_PREFERENCES_FOLDER:
				return new File(home, ".config");
			case USER_LIBRARY_FOLDER:
				return new File(home, ".local/share");
			case SYSTEM_FOLDER:
				return new File("/");
			case APPLICATIONS_FOLDER:
				return new File("/usr/bin");
			case LIBRARY_FOLDER:
				return new File("/usr/lib");
			default:
				// Any other folder, such as the recent folder, falls back to the home folder.
				return home;
		}
	}
}
