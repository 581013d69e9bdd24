package com.lornelin.lib.event;

import java.util.EventListener;

/**
 * Listens to the start, the progress and the end of an operation.
 */
public interface ProgressListener extends EventListener {

	public void progressStart(ProgressEvent evt);

	/**
	 * Each update carries the whole state, not a change from the last event.
	 */
	public void progressUpdate(ProgressEvent evt);

	public void progressFinish(ProgressEvent evt);
}
