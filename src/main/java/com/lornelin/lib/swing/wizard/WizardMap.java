/*
 * Contract for the wizard's page sequence: it orders pages, tracks the selected page, and reports
 * selection, page changes, finishing and cancelling to its listeners.
 */
package com.lornelin.lib.swing.wizard;

import java.util.List;

public interface WizardMap {
	public WizardPage getFirstPage();
	public WizardPage getFollowingPage(WizardPage page);
	public WizardPage getPrecedingPage(WizardPage page);
	public WizardPage getSelectedPage();
	public boolean setSelectedPage(WizardPage page);
	public boolean finish();
	public boolean cancel();
	public boolean addWizardMapListener(WizardMapListener listener);
	public boolean removeWizardMapListener(WizardMapListener listener);
	public List<WizardPage> getTrail();
}
