/*
 * Event a WizardMap passes to its listeners. It carries the affected page and, for removals, the
 * old page; either may be null, depending on the constructor used.
 */
package com.lornelin.lib.swing.wizard;

import java.util.EventObject;

public class WizardMapEvent extends EventObject {

	private static final long serialVersionUID = -5676025930445321017L;
	/**
	 * Starts false; when it is true, JWizard and its dialog adapter ignore the selection, finish
	 * or cancel the event announces.
	 */
	private boolean cancelEventFlag;
	private WizardPage page;
	private WizardPage oldPage;

	public WizardMapEvent(WizardMap source) {
		this(source, null, null);
	}
	public WizardMapEvent(WizardMap source, WizardPage page) {
		this(source, page, null);
	}
	public WizardMapEvent(WizardMap source, WizardPage page, WizardPage oldPage) {
		super(source);
		this.page = page;
		this.oldPage = oldPage;
	}
	public void setActionCanceled(boolean cancelAction) {
		this.cancelEventFlag = cancelAction;
	}
	public boolean isActionCanceled() {
		return cancelEventFlag;
	}
	public WizardMap getMap() {
		return (WizardMap)super.getSource();
	}
	public WizardPage getPage() {
		return page;
	}
	public WizardPage getOldPage() {
		return oldPage;
	}
}
