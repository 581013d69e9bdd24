package com.lornelin.lib.swing.wizard;

/**
 * Convenient implementation of {@link JAbstractWizardPane} with pane-linking.
 * 
 */
@Deprecated
public abstract class JAbstractSimpleWizardPane extends JAbstractWizardPane {

	private static final long serialVersionUID = 7321459203538759858L;
	protected JAbstractWizardPane nextPane;
	protected JAbstractWizardPane previousPane;

	/**
	 * Constructor of this class. The two parameters are used for nice linking of the panes. The order of designing
	 * these panes is easier to follow, too.
	 * 
	 * @param nextPane
	 *            next pane which gets displayed when pressing right button. If null the button should be disabled.
	 * @param previousPane
	 *            previous pane which gets displayed when pressing left button. If null the button should be disabled.
	 */
	public JAbstractSimpleWizardPane(JAbstractWizardPane nextPane, JAbstractWizardPane previousPane) {
		// Either pane may be null; per the constructor documentation, its button should then be
		// disabled.
		this.nextPane = nextPane;
		this.previousPane = previousPane;
	}

	/**
	 * Sets the next pane (wizard pane which gets displayed when pressing right button). If <b>pane</b> is null the
	 * button should be disabled.
	 * 
	 * @param pane
	 *            next wizard pane.
	 */
	public void setNextPane(JAbstractWizardPane pane) {
		this.nextPane = pane;
	}

	/**
	 * Sets the previous pane (wizard pane which gets displayed when pressing left button). If <b>pane</b> is null the
	 * button should be disabled.
	 * 
	 * @param pane
	 *            previous wizard pane.
	 */
	public void setPreviousPane(JAbstractWizardPane pane) {
		this.previousPane = pane;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JAbstractWizardPane getNextPane() {
		return nextPane;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JAbstractWizardPane getPreviousPane() {
		return previousPane;
	}
}
