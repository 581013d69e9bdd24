package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionEvent;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionListener;
import com.lornelin.lib.swing.AbstractComboBoxModel;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Combo box listing every action of the workflow except the parent action. It is typically used to
 * choose a target to go to.
 */
public class JGoToActionComboBox extends JComboBox {

	private static final long serialVersionUID = -141596420414129581L;

	private class GoToListModel extends AbstractComboBoxModel implements WorkflowDefinitionListener {

		private static final long serialVersionUID = -5514860615462356411L;

		private Action selectedAction;

		/**
		 * Constructor.
		 */
		public GoToListModel() {
			super();
			// Starts on the first action; if that is the parent action, setSelectedItem moves the
			// selection to a neighbour. With no action the selection is null.
			setSelectedItem(getWorkflow().actionsCount() > 0 ? getWorkflow().getAction(0) : null);
			getWorkflow().addWorkflowDefinitionListener(this);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object getSelectedItem() {
			return selectedAction;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setSelectedItem(final Object item) {
			// The parent action is never selected; the selection moves to the next action, else
			// the previous one, else null. With actions [A, B, C] and parent B, selecting B
			// selects C. Items that are not actions are ignored.
			if (item == null) {
				selectedAction = null;
			} else if (item instanceof Action) {
				final Action action = (Action) item;
				if (action.equals(getParentAction())) {
					final int index = getWorkflow().indexOfAction(action);
					if (getWorkflow().actionsCount() > index + 1) {
						setSelectedItem(getWorkflow().getAction(index + 1));
					} else if (index > 0) {
						setSelectedItem(getWorkflow().getAction(index - 1));
					} else {
						setSelectedItem(null);
					}
				} else {
					selectedAction = action;
				}
			}
		}

		/**
		 * Indicates whether the specified action is contained in the list.
		 * @param a The action to test.
		 * @return True if the action is contained in the list.
		 */
		public boolean contains(final Action a) {
			if (getWorkflow().contains(a) && !a.equals(getParentAction())) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * {@inheritDoc}
		 * @see javax.swing.ListModel#getElementAt(int)
		 */
		@Override
		public Object getElementAt(final int index) {
			// Skips the parent's slot. With [A, B, C] and parent B, index 0 is A and index 1 is C.
			// This is consistent with getSize, which is one less than the action count.
			if (index < getWorkflow().indexOfAction(getParentAction())) {
				return getWorkflow().getAction(index);
			} else {
				return getWorkflow().getAction(index + 1);
			}
		}

		/**
		 * {@inheritDoc}
		 * @see javax.swing.ListModel#getSize()
		 */
		@Override
		public int getSize() {
			return getWorkflow().actionsCount() - 1;
		}

		/**
		 * {@inheritDoc}
		 * @see com.lornelin.lib.actions.workflow.WorkflowDefinitionListener#elementAdded(com.lornelin.lib.actions.workflow.WorkflowDefinitionEvent)
		 */
		@Override
		public void elementAdded(final WorkflowDefinitionEvent e) {
			// When nothing valid is selected, the added element becomes the selection, still
			// subject to the parent-action rule.
			if (getSelectedItem() == null ||
					getSelectedItem() instanceof Action &&
					!contains((Action) getSelectedItem())) {
				setSelectedItem(e.getChangedElement());
			}
			if (e.getChangedElement() instanceof Action) {
				fireIntervalAdded(this, e.getActionNewPosition(), e.getActionNewPosition());
			}
		}

		/**
		 * {@inheritDoc}
		 * @see com.lornelin.lib.actions.workflow.WorkflowDefinitionListener#elementRemoved(com.lornelin.lib.actions.workflow.WorkflowDefinitionEvent)
		 */
		@Override
		public void elementRemoved(final WorkflowDefinitionEvent e) {
			if (getSelectedItem() instanceof Action && !contains((Action) getSelectedItem())) {
				// When the selected action is no longer listed, the selection falls back to the
				// first action, or to null when there is none.
				setSelectedItem(getWorkflow().actionsCount() > 0 ? getWorkflow().getAction(0) : null);
			}
			if (e.getChangedElement() instanceof Action) {
				fireIntervalRemoved(this, e.getActionPreviousPosition(), e.getActionPreviousPosition());
			}
		}

		/**
		 * {@inheritDoc}
		 * @see com.lornelin.lib.actions.workflow.WorkflowDefinitionListener#actionMoved(com.lornelin.lib.actions.workflow.WorkflowDefinitionEvent)
		 */
		@Override
		public void actionMoved(final WorkflowDefinitionEvent e) {
			if (getSelectedItem() instanceof Action && !contains((Action) getSelectedItem())) {
				setSelectedItem(getWorkflow().getAction(0));
			}
			if (e.getChangedElement() instanceof Action) {
				fireContentsChanged(this, e.getActionPreviousPosition(), e.getActionNewPosition());
			}
		}

		/**
		 * {@inheritDoc}
		 * @see com.lornelin.lib.actions.workflow.WorkflowDefinitionListener#notificationReceived(com.lornelin.lib.actions.workflow.WorkflowDefinitionEvent)
		 */
		@Override
		public void notificationReceived(final WorkflowDefinitionEvent e) {
			// DO NOTHING
		}
	}

	private final Workflow workflow;
	private final Action action;

	/**
	 * Constructor.
	 * @param workflow The current workflow.
	 * @param action The current action.
	 */
	public JGoToActionComboBox(final Workflow workflow, final Action action) {
		super();
		// Both fields must be set before setModel, because the model constructor reads the
		// workflow.
		this.workflow = workflow;
		this.action = action;

		setModel(new GoToListModel());
		setRenderer(new ActionRenderer(getWorkflow()));
	}

	/**
	 * Gets the current workflow.
	 * @return The current workflow.
	 */
	public Workflow getWorkflow() {
		return workflow;
	}

	/**
	 * Gets the parent action.
	 * @return The parent action.
	 */
	public Action getParentAction() {
		return action;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension getPreferredSize() {
		if (getModel().getSize() > 0) {
			return super.getPreferredSize();
		} else {
			// Keeps a width of 150 when no action is listed.
			return new Dimension(150, super.getPreferredSize().height);
		}
	}

}
