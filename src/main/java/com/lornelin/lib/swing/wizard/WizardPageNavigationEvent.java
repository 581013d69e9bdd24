/*
 * Page event that also names which navigation button, such as NEXT or FINISH, had its text or
 * permission changed.
 */
package com.lornelin.lib.swing.wizard;

public class WizardPageNavigationEvent extends WizardPageEvent {

	private static final long serialVersionUID = -3000535970634057774L;
	private WizardPage.Navigation navigation;

	public WizardPageNavigationEvent(WizardPage source, WizardPage.Navigation navigation) {
		super(source);
		this.navigation = navigation;
	}
	public WizardPage.Navigation getNavigation() {
		return navigation;
	}
}
