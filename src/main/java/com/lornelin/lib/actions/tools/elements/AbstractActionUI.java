package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.ActionDescription;
import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.elements.ActionService;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.swingx.JXBusyLabel;

/**
 * Base class of action user interfaces.<br>
 * <br>
 * The process to follow when developing an user interface class :<br>
 * - first, all additional components should be added to the content pane (e.g.
 * a parameter entering control)<br>
 * - then, {@link #getUIParameters()} and {@link #setUIParameters(Parameters)}
 * methods should be implemented accordingly to the previously added components
 */
public abstract class AbstractActionUI extends JPanel {
	private static final long serialVersionUID = 624486067168012300L;

	private static String txtPrompt = Messages.getString("AbstractActionUI.prompt"); //$NON-NLS-1$
	private static String txtDisplayDuringExe = Messages.getString("AbstractActionUI.showWhenRunning"); //$NON-NLS-1$
	private static String txtExecutionInProgress = Messages
			.getString("AbstractActionUI.showWhenRunning.progress"); //$NON-NLS-1$
	private static String txtInterruptedWorkflow = Messages
			.getString("AbstractActionUI.showWhenRunning.canceledByUser"); //$NON-NLS-1$

	protected static String PARAMETER_SHOW_WHEN_RUN = "AbstractActionUI.showWhenRun.activated"; //$NON-NLS-1$
	protected static String PARAMETER_SHOW_WHEN_RUN_PROMPT = "AbstractActionUI.showWhenRun.prompt"; //$NON-NLS-1$

	// variables availability
	private boolean promptAvailable;

	private boolean shownWhenRun;

	private JLabel promptLabel;
	private JTextField promptTextField;
	private JCheckBox showWhenRunCheckBox;
	private JPanel showWhenRunPanel;
	private JPanel promptPanel;
	private final JPanel contentPane;

	private final Vector<ActionUIListener> listeners;
	private final AbstractAction action;

	/**
	 * Creates the user interface of the given action.
	 * 
	 * @param parent
	 *            the action this user interface belongs to
	 */
	public AbstractActionUI(AbstractAction parent) {
		// The execution listener is registered before any component exists, so it must not run
		// before construction ends; it only reads state when an execution starts.
		this.action = parent;
		parent.getService().addExecutionListener(
				new AbstractActionUIExecutionListener());
		this.contentPane = new JPanel();
		this.listeners = new Vector<ActionUIListener>();
		init();

		// default values
		setShownWhenRun(false);
		setPromptAvailable(true);
		// Falls back to the description title when no prompt key is defined, so the prompt may be
		// null for a description lacking both.
		setPrompt(DefaultActionDescription.defaultShowDuringExecutionPrompt(getDescription()));
	}

	private void init() {
		// components
		this.setLayout(new BorderLayout());

		this.showWhenRunCheckBox = new JCheckBox(txtDisplayDuringExe, false);
		this.showWhenRunCheckBox.addActionListener(new ShownWhenRunCheckBoxActionAdapter());
		this.showWhenRunCheckBox.setForeground(SystemColor.textInactiveText);

		this.promptLabel = new JLabel(txtPrompt);
		this.promptTextField = new JTextField(20);
		this.promptTextField.getDocument().addDocumentListener(
				new AbstractActionUIDocumentListener());

		// the following JPanel display a {@code prompt} label in a {@code
		// FlowLayout}
		// in order to enable visibility binding of its components
		promptPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
		promptPanel.add(new JLabel("|")); //$NON-NLS-1$
		promptPanel.add(promptLabel);
		promptPanel.add(promptTextField);
		promptPanel.setVisible(false);

		showWhenRunPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		showWhenRunPanel.add(this.showWhenRunCheckBox);
		showWhenRunPanel.add(this.promptPanel);
		showWhenRunPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

		// The whole option row starts hidden; while hidden, isShownWhenRun() reports false
		// regardless of the stored flag.
		this.setShowWhenRunAvailable(false);
		this.setLayout(new BorderLayout());
		this.add(showWhenRunPanel, BorderLayout.PAGE_START);
		this.add(contentPane, BorderLayout.CENTER);
	}

	/**
	 * Synchronizes the check box and the prompt panel with the current
	 * 'shown when run' state.
	 */
	private void update() {
		// Only re-selects when different, so no redundant change is pushed back into the check
		// box.
		if (this.showWhenRunCheckBox.isSelected() != isShownWhenRun()) {
			this.showWhenRunCheckBox.setSelected(isShownWhenRun());
		}
		if (isShownWhenRun()) {
			this.showWhenRunCheckBox.setForeground(SystemColor.textText);
		} else {
			this.showWhenRunCheckBox.setForeground(SystemColor.textInactiveText);
		}
		// The prompt panel follows the effective state, so it hides whenever the option row is
		// hidden or the flag is off.
		this.setPromptAvailable(isShownWhenRun());
	}

	public AbstractAction getParentAction() {
		return this.action;
	}

	public ActionDescription getDescription() {
		return this.action.getDescription();
	}

	public Workflow getWorkflow() {
		return this.action.getWorkflow();
	}

	public ActionService getActionService() {
		return this.action.getService();
	}

	/**
	 * Get action UI parameters. They are added to the parameters returned by
	 * {@link #getParameters()}.
	 * 
	 * @return additional UI parameters defined by a subclass; null if there are
	 *         none
	 */
	protected abstract Parameters getUIParameters();

	/**
	 * Set action UI parameters. Called by {@link #setParameters(Parameters)}.
	 * 
	 * @param parameters
	 *            the parameters to apply
	 */
	protected abstract void setUIParameters(Parameters parameters)
			throws InvalidParametersException;

	/**
	 * UI parameters are added after the two base keys, so a subclass key with the same name takes
	 * precedence.
	 */
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		Parameters uiParameters = getUIParameters();
		parameters.setParameter(PARAMETER_SHOW_WHEN_RUN, this.isShownWhenRun());
		parameters.setParameter(PARAMETER_SHOW_WHEN_RUN_PROMPT, this.getPrompt());
		if (uiParameters != null) {
			PropertiesUtilities.addAll(parameters, uiParameters);
		}
		return parameters;
	}

	public void setParameters(Parameters parameters)
			throws InvalidParametersException {
		// Order matters: the flag is set before the prompt so update() shows the prompt panel for
		// the new state, then subclass values are applied.
		try {
			this.setShownWhenRun(parameters
					.getBooleanParameter(PARAMETER_SHOW_WHEN_RUN));
			this.setPrompt(parameters.getParameter(PARAMETER_SHOW_WHEN_RUN_PROMPT));
			this.setUIParameters(parameters);
		} catch (InvalidParametersException e) {
			throw e;
		} catch (Throwable e) {
			PrintError.print(e, false);
			throw new InvalidParametersException(this.getParentAction(), parameters);
		}
	}

	/**
	 *
	 * @return panel that should contain all the actual UI content of the UI factory
	 */
	public JPanel getContentPane() {
		return this.contentPane;
	}

	/**
	 * @return true if the checkbox enabling 'showing when executed'
	 *         functionality is available, that is its main panel is visible.
	 */
	protected boolean isShowWhenRunAvailable() {
		return this.showWhenRunPanel.isVisible();
	}

	/**
	 * @param available
	 *            whether the 'showing when executed' panel is visible
	 */
	protected void setShowWhenRunAvailable(boolean available) {
		this.showWhenRunPanel.setVisible(available);
	}

	public boolean isShownWhenRun() {
		// The stored flag only counts while the option row is visible, so hiding the row disables
		// the feature without losing the flag.
		if (this.isShowWhenRunAvailable() && this.shownWhenRun) {
			return true;
		} else {
			return false;
		}
	}

	public void setShownWhenRun(boolean b) {
		// Setting the same value does nothing and fires no event.
		if (b != this.shownWhenRun) {
			this.shownWhenRun = b;
			this.update();
			this.fireShowWhenRunOptionChanged();
		}
	}

	public String getPrompt() {
		return this.promptTextField.getText();
	}

	/**
	 * Always calls update(), unlike setShownWhenRun(), and fires no option event; prompt listeners
	 * are notified through the document listener.
	 */
	public void setPrompt(String text) {
		this.promptTextField.setText(text);
		this.update();
	}

	public void setPromptAvailable(boolean showPrompt) {
		this.promptAvailable = showPrompt;
		if (promptAvailable) {
			// Visibility follows the check box selection rather than isShownWhenRun(), so it
			// relies on update() having synchronised the box first.
			this.promptPanel.setVisible(this.showWhenRunCheckBox.isSelected());
		} else {
			this.promptPanel.setVisible(false);
		}
	}

	/**
	 * @return true if the prompt may be shown
	 */
	public boolean isPromptAvailable() {
		return promptAvailable;
	}

	/**
	 * Implements 'shown at runtime' process.
	 * 
	 * @throws ActionExecutionException
	 *             if the user cancels the dialog
	 */
	protected void showWhenRun() throws ActionExecutionException {
		// enables UI components without setting the value
		this.setEnabled(true);

		// swaps content pane by a busy label
		JXBusyLabel busyLabel = new JXBusyLabel(new Dimension(16, 16));
		busyLabel.setBusy(true);
		JLabel busyLabelText = new JLabel(txtExecutionInProgress);
		busyLabelText.setForeground(SystemColor.textInactiveText);
		JPanel busyPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		busyPanel.add(busyLabel);
		busyPanel.add(busyLabelText);
		// The content pane is moved into the dialog, so it must be removed here first; a component
		// can only have one parent.
		this.remove(contentPane);
		this.add(busyPanel, BorderLayout.CENTER);
		this.revalidate();
		this.repaint();
		this.setShowWhenRunComponentsEnabled(false);

		// shows a pop up panel
		int result = JOptionPane.showOptionDialog(this, contentPane,
				this.getPrompt(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, null, null);

		// swaps back content to the initial value
		this.remove(busyPanel);
		// Content is restored before the result is checked, so cancelling still leaves the panel
		// intact.
		this.add(contentPane, BorderLayout.CENTER);
		this.revalidate();
		this.repaint();

		// Closing the dialog also yields a non-OK result and is treated as a cancel.
		if (result != JOptionPane.OK_OPTION) {
			throw new ActionExecutionException(txtInterruptedWorkflow);
		}

		// if OK button is pressed: disables UI components
		this.setEnabled(false);
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// Keeps the option row and the content pane in step with this panel's own enabled state.
		setShowWhenRunComponentsEnabled(b);
		contentPane.setEnabled(b);
	}

	private void setShowWhenRunComponentsEnabled(boolean b) {
		this.promptLabel.setEnabled(b);
		this.showWhenRunCheckBox.setEnabled(b);
		this.promptTextField.setEnabled(b);
	}

	/**
	 * Registers a listener notified of 'shown when run' option and prompt changes.
	 * 
	 * @param l
	 *            the listener to add
	 */
	public void addActionUIListener(ActionUIListener l) {
		listeners.add(l);
	}

	public void removeActionUIListener(ActionUIListener l) {
		listeners.remove(l);
	}

	public ActionUIListener[] getActionUIListeners() {
		ActionUIListener[] tab = new ActionUIListener[listeners.size()];
		return listeners.toArray(tab);
	}

	/**
	 * Events snapshot the effective state and prompt at firing time; listeners are called on the
	 * firing thread.
	 */
	public void fireShowWhenRunOptionChanged() {
		ActionUIEvent e = new ActionUIEvent(this, isShownWhenRun(), getPrompt());
		for (ActionUIListener l : listeners) {
			l.showWhenRunOptionChanged(e);
		}
	}

	public void firePromptChanged() {
		ActionUIEvent e = new ActionUIEvent(this, isShownWhenRun(), getPrompt());
		for (ActionUIListener l : listeners) {
			l.promptChanged(e);
		}
	}

	private class AbstractActionUIDocumentListener implements DocumentListener {
		@Override
		public void changedUpdate(DocumentEvent e) {
			// no action required
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			// Insert and remove both fire, so setting the text can fire twice: once for clearing,
			// once for inserting.
			AbstractActionUI.this.firePromptChanged();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			AbstractActionUI.this.firePromptChanged();
		}
	}

	private class ShownWhenRunCheckBoxActionAdapter implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Guards against any event id other than a plain action so only real clicks update the
			// flag.
			if (e.getID() == ActionEvent.ACTION_PERFORMED) {
				AbstractActionUI.this.setShownWhenRun(showWhenRunCheckBox.isSelected());
			}
		}
	}

	private class AbstractActionUIExecutionListener implements
			ActionExecutionListener {
		@Override
		public void actionExecutionEnded(ActionExecutionEvent e)
				throws ActionExecutionException {
			// nothing to do
		}

		@Override
		public void actionExecutionStarted(ActionExecutionEvent e)
				throws ActionExecutionException {
			// invoke 'show at runtime' process if necessary
			if (AbstractActionUI.this.isShownWhenRun()) {
				// Parameters are saved first so the design-time values can be restored after the
				// runtime dialog edits the UI.
				Parameters currentParameters = getParameters();
				ActionExecutionException exception = null;
				try {
					showWhenRun();
					// set execution parameters from UI components
					Parameters executionParameters = e.getExecutionParameters();
					// Execution parameters are replaced entirely by what the user entered in the
					// dialog.
					executionParameters.clear();
					Parameters newParameters = getParameters();
					if (newParameters != null && executionParameters != null) {
						PropertiesUtilities.addAll(executionParameters, newParameters);
					}
				} catch (ActionExecutionException ex) {
					exception = ex;
				} catch (Exception ex) {
					exception = new ActionExecutionException(ex);
				}

				// restores current parameter set
				try {
					// Restoration runs whether the dialog succeeded or not; a restore failure
					// replaces any earlier exception.
					setParameters(currentParameters);
					setEnabled(false);
				} catch (InvalidParametersException pe) {
					exception = new ActionExecutionException(pe);
				}

				if (exception != null) {
					throw exception;
				}
			}
		}
	}
}
