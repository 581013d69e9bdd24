package com.lornelin.lib;

import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.print.PrinterException;

import javax.swing.JTextArea;

/**
 * Class that provides useful functions for printing.
 */
public class PrintUtilities {

	/**
	 * Prints a text through the Java print system, after the print dialog. Failures go to
	 * PrintError.
	 * 
	 * @param text
	 *            the text to print
	 */
	public static void printString(String text) {
		try {
			// JTextArea.print opens the print dialog first; a cancel by the user returns false
			// instead of throwing.
			new JTextArea(text).print();
		} catch (PrinterException e) {
			PrintError.print(e);
		}
	}
}
