package com.lornelin.lib;

/**
 * Thrown, if the version number is invalid.
 */

public class InvalidVersionNumberException extends Exception {
	
	/* (non-Javadoc)
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = -1665366678299877012L;
	/** The default text message. */
	private static final String txtMessage = Messages.getString("InvalidVersionNumberException.message"); 
	/** The version number, that caused this exception. */
	private final String versionNumber;
	
	
	/**
	 * Constructs a new InvalidVersionNumberException including a message text.
	 *
	 * @param versionNumber The version number, that is illegal
	 * @param message The message specifying, why the version number is illegal
	 */
	public InvalidVersionNumberException(String versionNumber, String message) {
		// The version number is kept apart from the message, so callers can read it without
		// parsing text.
		super(message);
		this.versionNumber = versionNumber;
	}
	
	
	/**
	 * Constructs a new InvalidVersionNumberException with the default message text.
	 *
	 * @param versionNumber The version number, that caused this exception
	 */
	public InvalidVersionNumberException(String versionNumber){
		// The localized default text is a String.format pattern, with the version number as its
		// only argument.
		this(versionNumber, String.format(txtMessage, versionNumber));
	}
	
	
	/**
	 * Returns the version number, this exception refers to.
	 *
	 * @return the version number, that is illegal
	 */
	public String getVersionNumber(){
		return versionNumber;
	}
}
