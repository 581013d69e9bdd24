package com.lornelin.lib.licenses;

/**
 * The licence of a third-party library.
 */
public class License {

	private final String library;

	private final String name;

	private final String address;

	/**
	 * The fields are kept as given, with no check; Licenses only builds one from a line with
	 * exactly three fields.
	 */
	public License(String library, String name, String address) {
		this.library = library;
		this.name = name;
		this.address = address;
	}

	/** @return the name of the library */
	public String getLibrary() {
		return library;
	}

	/** @return the name of the licence */
	public String getName() {
		return name;
	}

	/** @return the address of the licence text */
	public String getAddress() {
		return address;
	}
}
