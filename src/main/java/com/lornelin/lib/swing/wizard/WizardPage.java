/*
 * Contract for one wizard step: the view shown in the content area, a title and three icons for
 * the page list, and per-button text and permission. It also supplies background painting and
 * registers listeners for changes.
 */
package com.lornelin.lib.swing.wizard;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;

public interface WizardPage {
	public enum Navigation { NEXT, PREVIOUS, CANCEL, FINISH };
	public String getTitle();
	public Icon getIcon();
	public Icon getIconSelected();
	public Icon getIconDone();
	public Component getView();
	public boolean isVisibleInPageList();
	public String getNavigationText(Navigation navigation);
	public boolean getNavigationAllowed(Navigation navigation);
	public boolean addWizardPageListener(WizardPageListener listener);
	public boolean removeWizardPageListener(WizardPageListener listener);
	public Icon getBackgroundIcon();
	public Color getBackground();
}
