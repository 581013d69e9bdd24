package com.lornelin.lib.awt;

/**
 * The keyboard of the application, created by the main frame. Nothing reads its state yet.
 */
public class Keyboard {

	public Keyboard() {
		super();
	}
}
