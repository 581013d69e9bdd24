package com.lornelin.lib.swing;

import com.lornelin.lib.swing.laf.FlatButtonUI;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

/**
 * A button component that uses FlatButtonUI by default and derives a pressed icon from its icon if none is defined.
 *
 */
public class JFlatButton extends JButton {

    private static final long serialVersionUID = 5425781051294590750L;
	

	public JFlatButton()
	{
		super();
		init();
	}
	
	public JFlatButton(String text)
	{
		super(text);
		init();
	}

	public JFlatButton(Action a)
	{
		super(a);
		init();
	}

	public JFlatButton(Icon icon)
	{
		super(icon);
		init();
	}

	public JFlatButton(String text, Icon icon)
	{
		super(text, icon);
		init();
	}
	
	
	private void init()
	{
		setBorderPainted(false);
		
		ComponentUtilities.setBackgroundTransparent(this);
	}
	
	
	/**
	 * Whatever UI is passed in is ignored, so look-and-feel changes always keep FlatButtonUI.
	 */
	public void setUI(ButtonUI ui)
	{
		super.setUI(new FlatButtonUI());
	}
	
	/**
	 * Returns the pressed icon for this button. Overrides the <code>AbstractButton</code> method to return a filtered copy 
	 * of the icon if no pressed one is defined but an icon is.
	 */
	public Icon getPressedIcon() {
		// A new darkened icon is built on every call while no pressed icon has been set.
		if ((super.getPressedIcon() == null) && (getIcon() != null)) 
		{
			return addBrightness(getIcon());
		}
		return super.getPressedIcon();
	}	
		
	private Icon addBrightness(Icon icon)
	{
		if (null == icon) {return null;}

		// Throws if the icon has zero width or height, since BufferedImage needs positive
		// dimensions.
		BufferedImage bi = new BufferedImage(icon.getIconWidth(),icon.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(this,bi.createGraphics(),0,0);
		
		BufferedImage buff = new BufferedImage(bi.getWidth(), bi.getHeight(), BufferedImage.TYPE_INT_ARGB);
		
		// A single-value kernel scales every pixel by that factor
		float[] brightKernel = { 0.8f };
		
		// A 1x1 kernel of 0.8 scales every ARGB channel, alpha included, so a pixel of 200 becomes
		// 160. The default EDGE_ZERO_FILL has no effect at 1x1.
		BufferedImageOp bright = new ConvolveOp( new Kernel(1, 1, brightKernel)); 
	    bright.filter(bi, buff);
	    
		return new ImageIcon( buff );	 
	}
}
