/*
 * Callbacks a WizardPage fires when its title, icons, view, list visibility or navigation settings
 * change; navigation changes carry a WizardPageNavigationEvent naming the button.
 */
package com.lornelin.lib.swing.wizard;

import java.util.EventListener;

public interface WizardPageListener extends EventListener {
	public void titleChanged(WizardPageEvent event);
	public void iconChanged(WizardPageEvent event);
	public void iconSelectedChanged(WizardPageEvent event);
	public void iconDoneChanged(WizardPageEvent event);
	public void viewChanged(WizardPageEvent event);
	public void visibleInPageListChanged(WizardPageEvent event);
	public void navigationTextChanged(WizardPageNavigationEvent event);
	public void navigationAllowedChanged(WizardPageNavigationEvent event);
}
