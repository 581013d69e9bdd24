package com.lornelin.lib.swing.wizard;

import java.util.List;
import java.util.Vector;

/**
 * Abstract base class for basic handling of the WizardMap interface.
 * 
 */
public abstract class AbstractWizardMap implements WizardMap {

	/**
	 * Left null until first read; getSelectedPage then falls back to the first page.
	 */
	private WizardPage selectedPage; // = null
	private Vector<WizardMapListener> mapListeners;

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#setSelectedPage(com.lornelin.lib.swing.wizard.WizardPage)
	 */
	public synchronized boolean setSelectedPage(WizardPage page) {
		WizardPage oldPage = selectedPage;
		// The new page is set before listeners run so they see it as current; a veto restores the
		// old one.
		this.selectedPage = page;

		if (fireSelectionChanged(oldPage)) {
			return true;
		} else {
			this.selectedPage = oldPage;
			return false;
		}
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#getSelectedPage()
	 */
	public WizardPage getSelectedPage() {
		if (selectedPage == null) {
			// Lazily picks the first page and stores it, so later calls keep returning it even if
			// the first page changes.
			selectedPage = getFirstPage();
		}
		return selectedPage;
	}

	/**
	 * Implement the action to be performed if the selected page is left by clicking finish button.
	 * 
	 * @return <code>true</code> the finish process was successful and completed. <code>false</code> the finish
	 *         process was not successful.
	 */
	public abstract boolean onFinish();

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#finish()
	 */
	public boolean finish() {
		// Listeners may veto first; onFinish runs only when none cancelled the event.
		if (fireFinished()) {
			return onFinish();
		} else {
			return false;
		}
	}

	/**
	 * Implement the action to be performed if the selected page is left by clicking cancel button.
	 * 
	 * @return <code>true</code> the cancel process was successful and completed. <code>false</code> the cancel
	 *         process was not successful.
	 */
	public abstract boolean onCancel();

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#cancel()
	 */
	public boolean cancel() {
		if (fireCanceled()) {
			return onCancel();
		} else {
			return false;
		}
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#getTrail()
	 */
	public List<WizardPage> getTrail() {
		Vector<WizardPage> trail = new Vector<WizardPage>();
		Vector<WizardPage> visited = new Vector<WizardPage>();
		WizardPage page = getFirstPage();

		// The visited check stops the walk on a cycle, so a loop of following pages cannot spin
		// forever. Pages hidden from the page list are skipped but still followed.
		while ((page != null) && (!visited.contains(page))) {
			visited.add(page);
			if (page.isVisibleInPageList()) {
				trail.add(page);
			}
			page = getFollowingPage(page);
		}

		return trail;
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#addWizardMapListener(com.lornelin.lib.swing.wizard.WizardMapListener)
	 */
	public boolean addWizardMapListener(WizardMapListener listener) {
		if (mapListeners == null) {
			mapListeners = new Vector<WizardMapListener>();
		}

		// A listener already registered is not added twice; the call returns false.
		if (!mapListeners.contains(listener)) {
			return mapListeners.add(listener);
		} else {
			return false;
		}
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#removeWizardMapListener(com.lornelin.lib.swing.wizard.WizardMapListener)
	 */
	public boolean removeWizardMapListener(WizardMapListener listener) {
		if (mapListeners != null) {
			return mapListeners.remove(listener);
		} else {
			return false;
		}
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#getWizardMapListeners()
	 */
	public List<WizardMapListener> getWizardMapListeners() {
		if (mapListeners == null) {
			mapListeners = new Vector<WizardMapListener>();
		}
		// The live list is returned, so callers that change it change who is notified.
		return mapListeners;
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#firePageAdded(com.lornelin.lib.swing.wizard.WizardPage)
	 */
	public boolean firePageAdded(WizardPage addedPage) {
		WizardMapEvent event = new WizardMapEvent(this, addedPage);
		List<WizardMapListener> listeners = getWizardMapListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).pageAdded(event);
		}

		return !event.isActionCanceled();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#firePageRemoved(com.lornelin.lib.swing.wizard.WizardPage)
	 */
	public boolean firePageRemoved(WizardPage removedPage) {
		WizardMapEvent event = new WizardMapEvent(this, null, removedPage);
		List<WizardMapListener> listeners = getWizardMapListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).pageRemoved(event);
		}

		return !event.isActionCanceled();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#fireSelectionChanged(com.lornelin.lib.swing.wizard.WizardPage)
	 */
	public boolean fireSelectionChanged(WizardPage previousSelection) {
		WizardMapEvent event = new WizardMapEvent(this, this.getSelectedPage(), previousSelection);
		List<WizardMapListener> listeners = getWizardMapListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).selectionChanged(event);
		}

		// Any listener may cancel; every listener is still called after a cancel.
		return !event.isActionCanceled();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#fireFinished()
	 */
	public boolean fireFinished() {
		WizardMapEvent event = new WizardMapEvent(this);
		List<WizardMapListener> listeners = getWizardMapListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).finished(event);
		}

		return !event.isActionCanceled();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardMap#fireCanceled()
	 */
	public boolean fireCanceled() {
		WizardMapEvent event = new WizardMapEvent(this);
		List<WizardMapListener> listeners = getWizardMapListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).canceled(event);
		}

		return !event.isActionCanceled();
	}

}
