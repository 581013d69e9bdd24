package com.lornelin.lib.io;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * An input stream that reads the chars of a String as bytes, one byte per char (ISO-8859-1), as
 * StringOutputStream writes them.
 */
public class StringInputStream extends ByteArrayInputStream {

	public StringInputStream(String source) {
		// Chars above 255 cannot be encoded in ISO-8859-1 and are replaced.
		super(source.getBytes(StandardCharsets.ISO_8859_1));
	}
}
