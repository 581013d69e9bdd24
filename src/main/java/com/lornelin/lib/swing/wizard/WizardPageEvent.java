/*
 * Event a WizardPage sends to its listeners; the page itself is the event source.
 */
package com.lornelin.lib.swing.wizard;

import java.util.EventObject;

public class WizardPageEvent extends EventObject {

	private static final long serialVersionUID = 6143178014358782321L;

	public WizardPageEvent(WizardPage source) {
		super(source);
	}
	public WizardPage getPage() {
		return (WizardPage)super.getSource();
	}
}
