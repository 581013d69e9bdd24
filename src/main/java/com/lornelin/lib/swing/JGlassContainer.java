package com.lornelin.lib.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;

import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.icon.EmptyIcon;
import org.jdesktop.swingx.painter.BusyPainter;
import org.jdesktop.swingx.plaf.BusyLabelUI;

/**
 * A panel that layers a glass pane above a content pane. Note that this panel does not create a glass pane on a frame, 
 * you have to use this class on each panel you wish to customize.<br> 
 * You should set the content of the content panel by using the <code>setContentPane(Component)</code> method and the content of the 
 * glass panel using <code>setGlassPane(Component)</code>.<br> 
 *
 */
public class JGlassContainer extends JXPanel {
	
	private static final long serialVersionUID = 9214728960586912307L; 
	
	/** Default content constraints used to add the glass pane inside thhis panel. */
	private static final GridBagConstraints gbcGlass;

	/** Default content constraints used to add the content pane inside this panel. */
	private static final GridBagConstraints gbcContent;

	/**
	 * Both constraints use cell (0,0), so the two panes overlap. The glass pane is added first and
	 * therefore sits on top in z-order.
	 */
	static
	{
		gbcGlass = new GridBagConstraints();
		gbcGlass.gridx = 0;
		gbcGlass.gridy = 0;
		gbcGlass.weightx = 1.0;
		gbcGlass.weighty = 1.0;
		// The glass pane fills only horizontally, so it keeps its preferred height and stays
		// vertically centred over the content.
		gbcGlass.fill = GridBagConstraints.HORIZONTAL;
		gbcGlass.anchor = GridBagConstraints.CENTER;
		
		gbcContent = new GridBagConstraints();
		gbcContent.gridx = 0;
		gbcContent.gridy = 0;
		gbcContent.weightx = 1.0;
		gbcContent.weighty = 1.0;
		gbcContent.fill = GridBagConstraints.BOTH;
		gbcContent.anchor = GridBagConstraints.CENTER;
	}
	
	
	/** The component currently displayed above the content pane. */
	private Component glassPane;

	private Component contentPane;

	
	public JGlassContainer()
	{
		this(new JXPanel(), new JXPanel());
	}
	
	public JGlassContainer(Component contentPane)
	{
		this(contentPane, new JXPanel());
	}
	
	public JGlassContainer(Component contentPane, String text, Icon image) {
		// The glass pane is null while the constructor runs and is replaced straight after by the
		// bubble pane.
		this(contentPane, (Component) null);
		setGlassPaneContent(image, text);
	}

	public JGlassContainer(Component contentPane, Icon image) {
		this(contentPane, (Component) null);
		setGlassPaneIcon(image);
	}

	public JGlassContainer(Component contentPane, String text) {
		this(contentPane, (Component) null);
		setGlassPaneText(text);
	}

	/** Specifies a content pane to add in this panel. */
	public JGlassContainer(Component contentPane, Component glassPane) {
		super(new GridBagLayout());
		
		// Glass pane will be added to hide the content pane
		setGlassPane(glassPane);
		setContentPane(contentPane);
	}


	/** Returns the content pane that is currently displayed. */
	public Component getContentPane() {
		return contentPane;
	}
	
	/** Sets the content pane that will be displayed below the glass pane. */
	public void setContentPane(Component contentPane) {

		// Removes the present content
		if (this.contentPane != null)
			remove(this.contentPane);
		this.contentPane = contentPane;
		
		// No content to insert 
		if (contentPane == null) 
			return;

		// Adds the content without covering the glass pane
		add(contentPane, gbcContent);
	}

	public Component getGlassPane() {
		return glassPane;
	}
	
	/**
	 * The content pane is removed and re-added after the glass pane so that the glass pane keeps
	 * the top position in z-order.
	 */
	public void setGlassPane(Component glassPane) {
		// Removes the previous layers
		if (getContentPane() != null) {
			remove(getContentPane());
		}
		if (this.glassPane != null) {
			remove(this.glassPane);
		}
		
		this.glassPane = glassPane;
		
		// If there is no new glass pane to insert, adds the content pane if present
		if (glassPane == null) {
			setContentPane(getContentPane());
			return;
		}
		
		// Adds the glass pane above the content
		add(glassPane, gbcGlass);
		
		// Adds the content to ensure that the two layers can be visible at the same time. The state of the glass pane will not change.
		setContentPane(getContentPane());
	}
	
	
	/**
	 * Throws NullPointerException when no glass pane is set.
	 */
	public void setGlassPaneVisible(boolean visible) {
		getGlassPane().setVisible(visible);
	}
	
	public boolean isGlassPaneVisible() {
		return getGlassPane().isVisible();
	}
	
	public void setGlassPaneText(String text) {
		BubbleTextPane bubbleTextPane = new BubbleTextPane(null, text);
		
		setGlassPane(bubbleTextPane);
	}

	public void setGlassPaneIcon(Icon icon) {
		BubbleTextPane bubbleTextPane = new BubbleTextPane(icon, null);
		
		setGlassPane(bubbleTextPane);
	}
	
	public void setGlassPaneContent(Icon icon, String text) {
		BubbleTextPane bubbleTextPane = new BubbleTextPane(icon, text);
		
		setGlassPane(bubbleTextPane);
	}

	public void setGlassPaneBusyContent(String text) {
		BubbleBusyLabel bubbleBusyLabel = new BubbleBusyLabel(text);
		
		setGlassPane(bubbleBusyLabel);
	}

	
    /**
     * A JPanel that contains a label with an icon and a text to display some information.
     *
     */
	private class BubbleTextPane extends JXPanel {
		
		private static final long serialVersionUID = 179325194270485360L;
		
		public BubbleTextPane(Icon icon, String text) {
			super( new FlowLayout(FlowLayout.CENTER) );
			ComponentUtilities.setBackgroundTransparent(this);
			
			// Defines the label with a toned down forground color and a bold font
			JXLabel label = new JXLabel();
			ComponentUtilities.setBackgroundTransparent(label);
			label.setText(text);
			label.setIcon(icon);
			label.setForeground(Color.DARK_GRAY);
			label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			label.setFont( new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize()) );
			label.setLineWrap(true);
			label.setHorizontalAlignment(JXLabel.CENTER);
			label.setHorizontalTextPosition(JXLabel.CENTER);
			label.setTextAlignment(JXLabel.TextAlignment.CENTER);
			
			JRoundedPanel panel = new JRoundedPanel();
			panel.setLayout(new BorderLayout());
			panel.setOpaque(true);
			panel.setBackground( Color.LIGHT_GRAY);
			panel.add(label, BorderLayout.CENTER);
			
			// setAlpha of 0.5 draws the whole bubble at half opacity, so the content below stays
			// visible through it.
			setAlpha(0.5f);
			add(panel);
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		}
	}
	
    /**
     * A JPanel that contains a busy label with a text to display some information.
     *
     */
	private class BubbleBusyLabel extends JXPanel {
		
		private static final long serialVersionUID = 179325194270485360L;
		
		public BubbleBusyLabel(String text) {
			super( new FlowLayout(FlowLayout.CENTER) );
			ComponentUtilities.setBackgroundTransparent(this);
			
			// Defines the label with a toned down forground color and a bold font
			JXBusyLabel label = new JXBusyLabel();
			// If the UI is not a BusyLabelUI, the cast throws; if there is no UI, the painter
			// stays null.
			BusyPainter busyPainter = null;
			BusyLabelUI ui = (BusyLabelUI)label.getUI();
			if (ui != null)
				busyPainter = ui.getBusyPainter(new Dimension(16,16));
			// The empty 16x16 icon reserves the space the busy painter draws into.
			label.setIcon(new EmptyIcon(16, 16));
			label.setBusyPainter(busyPainter);
			label.setBusy(true);
			ComponentUtilities.setBackgroundTransparent(label);
			label.setText(text);
			label.setForeground(Color.DARK_GRAY);
			label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			label.setFont( new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize()) );
			label.setHorizontalAlignment(JXLabel.CENTER);
			
			JRoundedPanel panel = new JRoundedPanel();
			panel.setLayout(new BorderLayout());
			panel.setOpaque(true);
			panel.setBackground( Color.LIGHT_GRAY);
			panel.add(label, BorderLayout.CENTER);
			
			setAlpha(0.5f);
			add(panel);
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		}
	}
}
