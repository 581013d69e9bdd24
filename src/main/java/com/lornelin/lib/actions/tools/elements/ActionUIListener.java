/*
 * Receives AbstractActionUI notifications of option toggles and prompt text edits.
 */
package com.lornelin.lib.actions.tools.elements;

public interface ActionUIListener {
	public void showWhenRunOptionChanged(ActionUIEvent e);
	public void promptChanged(ActionUIEvent e);
}
