/*
 * Base for a settings page: subclasses supply the title and icon shown in the frame's list,
 * toString returns the title, and JSettingsFrame assigns the id it uses as the card name.
 */
package com.lornelin.lib.swing.settings;

import javax.swing.Icon;
import javax.swing.JPanel;

public abstract class JSettingsPanel extends JPanel {

	private static final long serialVersionUID = -5168291998120814878L;

	private String id;

	public abstract String getTitle();
	
	public abstract Icon getIcon();
	
	protected void setId(String id){
		this.id = id;
	}
	
	protected String getId(){
		return id;
	}
	
	@Override
	public String toString() {
		return getTitle();
	}
	
	@Deprecated
	public void save() {}
	
	@Deprecated
	public void reset() {}
	
	@Deprecated
	public JPanel getPanel() {
		return this;
	}
	
	
}
