/*
 * Callbacks a WizardMap fires when pages are added or removed, the selection moves, or the wizard
 * finishes or is cancelled.
 */
package com.lornelin.lib.swing.wizard;

import java.util.EventListener;

public interface WizardMapListener extends EventListener {
	public void pageAdded(WizardMapEvent event);
	public void pageRemoved(WizardMapEvent event);
	public void selectionChanged(WizardMapEvent event);
	public void finished(WizardMapEvent event);
	public void canceled(WizardMapEvent event);
}
