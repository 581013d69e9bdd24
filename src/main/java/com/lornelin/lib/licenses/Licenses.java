package com.lornelin.lib.licenses;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * The licences of the third-party libraries that the library uses, read from the resource
 * <code>licenses.txt</code> beside this class: one licence a line, its library, name and address
 * separated by tabs.
 */
public class Licenses {

	private static final String RESOURCE_NAME = "licenses.txt";

	public static Iterable<License> getLicenses() throws IOException {
		final Vector<License> licenses = new Vector<License>();
		final InputStream input = Licenses.class.getResourceAsStream(RESOURCE_NAME);
		if (input == null) {
			// A missing resource fails as an IOException carrying its name rather than giving an
			// empty list.
			throw new IOException(RESOURCE_NAME);
		}
		// Closing the reader also closes the resource stream.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				final String[] fields = line.split("\t");
				// Other lines are skipped silently: blank lines, lines with an extra tab, and
				// lines ending with a tab, which split gives as two fields.
				if (fields.length == 3) {
					licenses.add(new License(fields[0], fields[1], fields[2]));
				}
			}
		}
		return licenses;
	}
}
