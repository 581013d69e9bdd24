/*
 * Scans every .java source under src/main/java for literal keys passed to Messages.getString. Each
 * key is checked against the messages bundle of the file's package, and all misses are collected
 * so that one failure lists them together.
 */
package com.lornelin.lib;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Every key that a class passes to its package's Messages.getString resolves in that package's
 * bundle, so no text shows as "!key!".
 */
class BundlesTest {

	/**
	 * Captures the quoted key; only string literals match, so a key built at run time is not
	 * checked.
	 */
	private static final Pattern KEY = Pattern.compile("\\bMessages\\s*\\.\\s*getString\\s*\\(\\s*\"([^\"]+)\"\\s*\\)");

	@Test
	void everyKeyReadByTheCodeResolves() throws IOException {
		Path root = Paths.get("src/main/java");
		List<String> missing = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
				Matcher matcher = KEY.matcher(Files.readString(file));
				// The package comes from the directory path: com/lornelin/lib/swing/X.java gives
				// com.lornelin.lib.swing, whose bundle is com.lornelin.lib.swing.messages.
				String pkg = root.relativize(file.getParent()).toString().replace('/', '.');
				while (matcher.find()) {
					if (!ResourceBundle.getBundle(pkg + ".messages").containsKey(matcher.group(1))) {
						missing.add(file.getFileName() + ": " + matcher.group(1));
					}
				}
			}
		}
		assertTrue(missing.isEmpty(), missing.toString());
	}
}
