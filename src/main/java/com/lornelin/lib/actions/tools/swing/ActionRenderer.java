/*
 * Draws entries for choosing a workflow action. A null value shows a "no action selected" text. An
 * Action shows a gray numbered badge followed by its 16-pixel icon and its title. Any other value
 * shows its toString text. The workflow given to the constructor is used to look up each action's
 * position.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.swing.JRoundedPanel;
import com.lornelin.lib.swing.renderers.AbstractRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ActionRenderer extends AbstractRenderer<Object>
{
	private static final String txtNoActionSelected = Messages.getString("ActionRenderer.noActionSelected"); //$NON-NLS-1$

	private Workflow workflow;
	
	public ActionRenderer(Workflow workflow)
	{
		this.workflow = workflow;
	}
	
	@Override
	public Component getRendererComponent(Object value, 
	                                      boolean isSelected,
	                                      boolean hasFocus)
	{
		if(value == null)
			return getLabelRenderer(txtNoActionSelected, isSelected, hasFocus); 
		
		if(value instanceof Action)
		{
			Action action = (Action)value;
			// indexOfAction counts from zero, so the first action in the workflow gets the badge
			// text 1.
			int position = workflow.indexOfAction(action)+1;
			
			JLabel indexLabel = new JLabel(Integer.toString(position));			
			indexLabel.setForeground(Color.WHITE);
			indexLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
			
			// The badge is a gray rounded panel holding the white number, at least 16 by 16 pixels
			// to match the resized icon.
			JRoundedPanel indexPanel = new JRoundedPanel(16);
			indexPanel.setMinimumSize(new Dimension(16, 16));
			indexPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0,0));
			indexPanel.setBackground(Color.GRAY);
			
			indexPanel.add(indexLabel);
			
			Icon icon = ImageUtilities.resize(action.getDescription().getIcon(), 16);
			JLabel actionLabel = getLabelRenderer(action.getDescription().getDescription(ElementDescription.DESCRIPTION_TITLE), icon, isSelected, hasFocus);
			
			JPanel renderer = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
			// Copies the label's background, which follows the selection state, so the highlight
			// covers the whole row and not just the label.
			renderer.setBackground(actionLabel.getBackground());
			
			renderer.add(indexPanel);
			renderer.add(actionLabel);			
			
			return renderer;
		}
			
		return getLabelRenderer(value.toString(), isSelected, hasFocus);
	}
}
