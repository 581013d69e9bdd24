package com.lornelin.lib.io;

import java.io.OutputStream;

/**
 * An output stream that keeps what is written as a String, one char per byte (ISO-8859-1), so
 * that the String gives the same bytes back through StringInputStream.
 */
public class StringOutputStream extends OutputStream {

	private final StringBuilder buffer = new StringBuilder();

	@Override
	public void write(int b) {
		// Masking keeps the low eight bits, so 0x1FF and -1 both give char 255.
		buffer.append((char) (b & 0xFF));
	}

	public String getString() {
		return buffer.toString();
	}
}
