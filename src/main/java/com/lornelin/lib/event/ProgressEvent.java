package com.lornelin.lib.event;

import java.util.EventObject;

/**
 * The progress of an operation: its value between a minimum and a maximum, or an indeterminate
 * progress, with a text that describes it.
 */
public class ProgressEvent extends EventObject {

	private static final long serialVersionUID = 6029314460146432512L;

	private final int value;
	private final int minimum;
	private final int maximum;
	private final boolean indeterminate;
	private final String progressText;

	/**
	 * An indeterminate progress.
	 */
	public ProgressEvent(Object source, String progressText) {
		// Value, minimum and maximum are 0 here and mean nothing; only the text does.
		this(source, 0, 0, 0, true, progressText);
	}

	/**
	 * Stored as given; nothing checks that min <= value <= max.
	 */
	public ProgressEvent(Object source, int value, int min, int max, boolean indeterminate, String progressText) {
		super(source);
		this.value = value;
		this.minimum = min;
		this.maximum = max;
		this.indeterminate = indeterminate;
		this.progressText = progressText;
	}

	public int getValue() {
		return value;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	public boolean isIndeterminate() {
		return indeterminate;
	}

	public String getProgressText() {
		return progressText;
	}
}
