package com.lornelin.lib.event;

import java.util.EventListener;

/**
 * Listens to the selection of files.
 */
public interface FilesSelectionListener extends EventListener {

	/**
	 * Called with the event that carries the chosen files.
	 */
	public void filesSelectionPerformed(FilesSelectionEvent event);
}
