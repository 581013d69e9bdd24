package com.lornelin.lib;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Helper of the tests: counts this process's open file handles on a file, as Linux lists them.
 */
public final class OpenFiles {

	private OpenFiles() {
	}

	/** The number of this process's open file handles on the file. */
	public static long count(File file) throws Exception {
		// Resolved because the links in /proc/self/fd point to real paths. A missing file throws
		// here.
		Path real = file.toPath().toRealPath();
		try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
			return handles.filter(handle -> {
				try {
					return Files.readSymbolicLink(handle).equals(real);
				} catch (Exception e) {
					// A link that vanishes or cannot be read, such as the listing's own
					// descriptor, counts as no match.
					return false;
				}
			}).count();
		}
	}
}
