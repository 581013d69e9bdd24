package com.lornelin.lib.swing.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * Specified wizard pane for assistance use.
 * 
 */
@Deprecated
public abstract class JAbstractAssistantWizardPane extends JAbstractSimpleWizardPane {

	private static final long serialVersionUID = -6236546476579267958L;

	protected JTextPane jTextArea;

	protected JPanel jMainPanel;

	protected JPanel jPanelImage;

	protected JLabel jLabelImage;

	public JAbstractAssistantWizardPane() {
		// Next and previous panes start null; setNextPane and setPreviousPane link them later.
		super(null, null);

		// Runs after the super constructor, so the abstract getters it reaches through refresh run
		// on a subclass whose own fields are not yet set.
		objectInit();
	}

	/**
	 * Initialization of all components.
	 */
	private void objectInit() {
		this.setLayout(new BorderLayout());

		// set image and introduction text
		jPanelImage = new JPanel(new BorderLayout());
		jPanelImage.setBackground(Color.WHITE);
		jLabelImage = new JLabel();
		jPanelImage.add(jLabelImage, BorderLayout.SOUTH);
		jPanelImage.setBorder(BorderFactory.createEtchedBorder());
		jTextArea = new JTextPane();

		// bold font, not editable
		jTextArea.setFont(new Font(jTextArea.getFont().getName(), Font.BOLD, jTextArea.getFont().getSize()));
		jTextArea.setEditable(false);
		// refresh needs jLabelImage, jTextArea and jPanelImage, so it must come after all three
		// are created.
		refresh();
		jPanelImage.add(jTextArea, BorderLayout.CENTER);
		this.add(jPanelImage, BorderLayout.WEST);

		// main panel own structure of inhabitant
		jMainPanel = new JPanel();
		this.add(jMainPanel, BorderLayout.CENTER);
	}

	/**
	 * {@inheritDoc}
	 */
	public void refresh() {
		jLabelImage.setIcon(getWizardPaneImage());
		// With no introduction text the text area is hidden rather than left empty.
		if (getWizardPaneIntroductionText() == null) {
			jTextArea.setVisible(false);
		} else {
			jTextArea.setVisible(true);
			jTextArea.setText(getWizardPaneIntroductionText());
		}

		// The text area is as wide as the image panel's preferred width and keeps its own
		// preferred height.
		jTextArea.setPreferredSize(new Dimension((int) jPanelImage.getPreferredSize().getWidth(), (int) jTextArea
				.getPreferredSize().getHeight()));
		// getGraphics returns null while the pane is not displayable.
		this.paint(this.getGraphics());
	}

	/**
	 * Returns the inhabitant of the main panel. It is recommended to use a second layer of panels here to make it
	 * easier to construct full blown wizards.
	 * 
	 * @return the panel
	 */
	public JPanel getMainPanel() {
		return jMainPanel;
	}

	//
	// Public abstract methods
	//

	/**
	 * Returns the introduction text depending on selection.
	 * 
	 * @return introduction text
	 */
	public abstract String getWizardPaneIntroductionText();

	/**
	 * returns the corresponding image depending on selection.
	 * 
	 * @return image
	 */
	public abstract Icon getWizardPaneImage();

	/**
	 * Returns the menu-able shortened description of this pane, which is used in the wizard tree and the wizard title.
	 * 
	 * @return description text.
	 */
	public abstract String getWizardPaneShortDescription();
}
