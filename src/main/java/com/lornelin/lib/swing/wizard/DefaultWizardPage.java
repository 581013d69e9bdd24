package com.lornelin.lib.swing.wizard;

import com.lornelin.lib.swing.ComponentUtilities;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Simple implementation of a WizardPage. This default implementation is meant to start your own wizard page. You can
 * use it as it is but it's more likely you will need to add some instance variables and methods.
 * 
 */
public class DefaultWizardPage implements WizardPage {
	
	private static final long serialVersionUID = 7814131128997375367L;

	private static final String txtDefaultCancel = Messages.getString("DefaultWizardPage.cancel"); //$NON-NLS-1$
	private static final String txtDefaultPrevious = Messages.getString("DefaultWizardPage.previous"); //$NON-NLS-1$
	private static final String txtDefaultNext = Messages.getString("DefaultWizardPage.next"); //$NON-NLS-1$
	private static final String txtDefaultFinish = Messages.getString("DefaultWizardPage.finish"); //$NON-NLS-1$

	private String title;
	private Icon icon;
	private Icon iconSelected;
	private Icon iconDone;
	private boolean visibleInPageList = true;
	private JPanel contentPane = new JPanel();
	private Hashtable<Navigation, String> navigationTexts;
	private Hashtable<Navigation, Boolean> navigationAllows;
	private Vector<WizardPageListener> pageListeners;

	/**
	 * Creates the page. Set layout and add components to the (returned) content pane.
	 * 
	 * @param title
	 *            of the page.
	 */
	public DefaultWizardPage(String title) {
		// The content pane is made transparent so the wizard background shows through it.
		ComponentUtilities.setBackgroundTransparent(contentPane);
		this.setTitle(title);
		// This map is built after setTitle, which fires through the lazily made listener list and
		// does not touch it.
		navigationTexts = new Hashtable<Navigation, String>();
		navigationTexts.put(Navigation.CANCEL, txtDefaultCancel);
		navigationTexts.put(Navigation.PREVIOUS, txtDefaultPrevious);
		navigationTexts.put(Navigation.NEXT, txtDefaultNext);
		navigationTexts.put(Navigation.FINISH, txtDefaultFinish);
		// Starts empty; an absent entry means the navigation is allowed.
		navigationAllows = new Hashtable<Navigation, Boolean>();
	}

	/**
	 * Set the title.
	 * 
	 * @param title
	 *            the title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
		fireTitleChanged();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getTitle()
	 */
	public String getTitle() {
		return this.title;
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getIcon()
	 */
	public Icon getIcon() {
		return this.icon;
	}

	/**
	 * Set the icon.
	 * 
	 * @param icon
	 *            the icon to set.
	 */
	public void setIcon(Icon icon) {
		this.icon = icon;
		fireIconChanged();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getIconSelected()
	 */
	public Icon getIconSelected() {
		return this.iconSelected;
	}

	/**
	 * Set the selected icon.
	 * 
	 * @param icon
	 *            the icon to set.
	 */
	public void setIconSelected(Icon icon) {
		this.iconSelected = icon;
		fireIconSelectedChanged();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getIconDone()
	 */
	public Icon getIconDone() {
		return this.iconDone;
	}

	/**
	 * Set the done icon.
	 * 
	 * @param icon
	 *            the icon to set.
	 */
	public void setIconDone(Icon icon) {
		this.iconDone = icon;
		fireIconDoneChanged();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getBackgroundIcon()
	 */
	public Icon getBackgroundIcon() {
		// No background icon by default; subclasses can override.
		return null;
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getBackground()
	 */
	public Color getBackground() {
		// No background colour by default; subclasses can override.
		return null;
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getView()
	 */
	public Component getView() {
		return getContentPane();
	}

	/**
	 * Get the pane to put content in.
	 * 
	 * @return the content pane.
	 */
	public JPanel getContentPane() {
		return contentPane;
	}

	/**
	 * Set whether this page should be visible in the page list or not.
	 * 
	 * @param b
	 *            value to set.
	 */
	public void setVisibleInPageList(boolean b) {
		this.visibleInPageList = b;
		fireVisibleInPageListChanged();
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#isVisibleInPageList()
	 */
	public boolean isVisibleInPageList() {
		return visibleInPageList;
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#setNavigationText(com.lornelin.lib.swing.wizard.WizardPage.Navigation,
	 *      java.lang.String)
	 */
	public void setNavigationText(Navigation navigation, String text) {
		// A null text removes the entry, so getNavigationText then returns null rather than the
		// default label.
		if (text != null) {
			navigationTexts.put(navigation, text);
		} else {
			navigationTexts.remove(navigation);
		}
		fireNavigationTextChanged(navigation);
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getNavigationText(com.lornelin.lib.swing.wizard.WizardPage.Navigation)
	 */
	public String getNavigationText(Navigation navigation) {
		return navigationTexts.get(navigation);
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#setNavigationAllowed(com.lornelin.lib.swing.wizard.WizardPage.Navigation,
	 *      boolean)
	 */
	public void setNavigationAllowed(Navigation navigation, boolean allow) {
		// The event is fired even when the value did not change.
		navigationAllows.put(navigation, new Boolean(allow));
		fireNavigationAllowedChanged(navigation);
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getNavigationAllowed(com.lornelin.lib.swing.wizard.WizardPage.Navigation)
	 */
	public boolean getNavigationAllowed(Navigation navigation) {
		// default allow navigation
		Boolean b = navigationAllows.get(navigation);
		if (b != null) {
			return b.booleanValue();
		} else {
			// Navigation is allowed unless it was explicitly set to false.
			return true;
		}

	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#addWizardPageListener(com.lornelin.lib.swing.wizard.WizardPageListener)
	 */
	public boolean addWizardPageListener(WizardPageListener listener) {
		if (pageListeners == null) {
			pageListeners = new Vector<WizardPageListener>();
		}

		if (!pageListeners.contains(listener)) {
			return pageListeners.add(listener);
		} else {
			return false;
		}
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#removeWizardPageListener(com.lornelin.lib.swing.wizard.WizardPageListener)
	 */
	public boolean removeWizardPageListener(WizardPageListener listener) {
		if (pageListeners != null) {
			return pageListeners.remove(listener);
		} else {
			return false;
		}
	}

	/*
	 * @see com.lornelin.lib.swing.wizard.WizardPage#getWizardPageListeners()
	 */
	public List<WizardPageListener> getWizardPageListeners() {
		if (pageListeners == null) {
			pageListeners = new Vector<WizardPageListener>();
		}
		return pageListeners;
	}

	/**
	 * Fires a title changed event.
	 */
	public void fireTitleChanged() {
		WizardPageEvent event = new WizardPageEvent(this);
		List<WizardPageListener> listeners = getWizardPageListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).titleChanged(event);
		}
	}

	/**
	 * Fires a icon changed event.
	 */
	public void fireIconChanged() {
		WizardPageEvent event = new WizardPageEvent(this);
		List<WizardPageListener> listeners = getWizardPageListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).iconChanged(event);
		}
	}

	/**
	 * Fires a selected icon changed event.
	 */
	public void fireIconSelectedChanged() {
		WizardPageEvent event = new WizardPageEvent(this);
		List<WizardPageListener> listeners = getWizardPageListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).iconSelectedChanged(event);
		}
	}

	/**
	 * Fires a done icon changed event.
	 */
	public void fireIconDoneChanged() {
		WizardPageEvent event = new WizardPageEvent(this);
		List<WizardPageListener> listeners = getWizardPageListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).iconDoneChanged(event);
		}
	}

	/**
	 * Fires a view changed event.
	 */
	public void fireViewChanged() {
		WizardPageEvent event = new WizardPageEvent(this);
		List<WizardPageListener> listeners = getWizardPageListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).viewChanged(event);
		}
	}

	/**
	 * Fires a visible in page list changed event.
	 */
	public void fireVisibleInPageListChanged() {
		WizardPageEvent event = new WizardPageEvent(this);
		List<WizardPageListener> listeners = getWizardPageListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).visibleInPageListChanged(event);
		}
	}

	/**
	 * Fires a navigation text changed event.
	 * 
	 * @param navigation
	 *            navigation button type whose text has changed.
	 */
	public void fireNavigationTextChanged(Navigation navigation) {
		WizardPageNavigationEvent event = new WizardPageNavigationEvent(this, navigation);
		List<WizardPageListener> listeners = getWizardPageListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).navigationTextChanged(event);
		}
	}

	/**
	 * Fires a navigation allowed changed event.
	 * 
	 * @param navigation
	 *            navigation button type whose "allowed" state has changed.
	 */
	public void fireNavigationAllowedChanged(Navigation navigation) {
		WizardPageNavigationEvent event = new WizardPageNavigationEvent(this, navigation);
		List<WizardPageListener> listeners = getWizardPageListeners();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).navigationAllowedChanged(event);
		}
	}

}
