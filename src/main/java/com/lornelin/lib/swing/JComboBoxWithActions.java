package com.lornelin.lib.swing;

import com.lornelin.lib.swing.renderers.ActionRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Objects;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.MutableComboBoxModel;

/**
 * This class implements a {@link JComboBox} containing
 * {@link Action}s in addition to the
 * {@link ComboBoxModel items}.
 * <p>
 * If an {@link Action} is selected from the
 * {@link ComboBoxModel}, the item {@link Action} is
 * executed.<br>
 * If the {@link Action} needs a selected element from the
 * {@link ComboBoxModel}, the selected element can be
 * obtained via {@link ComboBoxModel#getSelectedItem()} or
 * {@link JComboBox#getSelectedItem()} as long as no {@link Action}'s
 * are put into the selection via
 * {@link ComboBoxModel#setSelectedItem(Object)}.
 * </p>
 * 
 */
public class JComboBoxWithActions extends JComboBox {
	
	/**
	 * @see Serializable
	 */
	private static final long serialVersionUID = -45594921106184172L;

	/**
	 * This implementation class implements {@link ListCellRenderer}.<br>
	 * This class delegates the job of rendering the cell to
	 * two different other {@link ListCellRenderer}.<br>
	 * One of the {@link ListCellRenderer}s is used for the items
	 * and the other one for the {@link Action}s. 
	 */
	public class ComboBoxWithActionsRenderer extends DefaultListCellRenderer {

		/**
		 * @see Serializable
		 */
		private static final long serialVersionUID = -5399868400839098702L;
		
		/**
		 * {@link #getActionRenderer()}
		 */
		private ListCellRenderer actionRenderer = new ActionRenderer();
		
		/**
		 * {@link #getElementRenderer()}
		 */
		private ListCellRenderer elementRenderer; 
		
		/* (non-Javadoc)
		 * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
		 */
		@Override
		public Component getListCellRendererComponent(	JList list, 
														Object value, 
														int index,
														boolean isSelected, 
														boolean cellHasFocus) {
			// Splitting by type only works when the model is a ComboBoxWithActionsModel. Any other
			// model, or a value found in neither list, falls back to the default rendering.
			if(getModel() instanceof ComboBoxWithActionsModel) {
				ComboBoxWithActionsModel model =
					(ComboBoxWithActionsModel)getModel();
				// Actions are checked first, so an object in both lists is drawn with the action
				// renderer. A null renderer for either kind falls back to the default.
				if(model.containsAction(value) && actionRenderer!=null)
					return actionRenderer
						.getListCellRendererComponent(	list, 
														value, 
														index, 
														isSelected,
														cellHasFocus);
				else if(model.containsElement(value) && elementRenderer!=null)
					return elementRenderer
						.getListCellRendererComponent(	list, 
														value,
														index, 
														isSelected, 
														cellHasFocus);
			}
			return super.getListCellRendererComponent(	list,
														value, 
														index,
														isSelected,
														cellHasFocus);
		}

		/**
		 * Sets the {@link ListCellRenderer} for the {@link Action}s.
		 * 
		 * @param actionRenderer
		 * 			the {@link ListCellRenderer} for the {@link Action}s.
		 */
		public void setActionRenderer(ListCellRenderer actionRenderer) {
			this.actionRenderer = actionRenderer;
		}

		/**
		 * Returns the {@link ListCellRenderer} for the {@link Action}s.
		 * 
		 * @return
		 * 			the {@link ListCellRenderer} for the {@link Action}s.
		 */
		public ListCellRenderer getActionRenderer() {
			return actionRenderer;
		}

		/**
		 * Sets the {@link ListCellRenderer} for the elements
		 * (beside the {@link Action}s).
		 * 
		 * @param elementRenderer
		 * 			the {@link ListCellRenderer} for the elements.
		 */
		public void setElementRenderer(ListCellRenderer elementRenderer) {
			this.elementRenderer = elementRenderer;
		}

		/**
		 * Returns the {@link ListCellRenderer} for the elements
		 * (beside the {@link Action}s).
		 * 
		 * @return
		 * 			the {@link ListCellRenderer} for the elements.
		 */
		public ListCellRenderer getElementRenderer() {
			return elementRenderer;
		}
		
		
	}

	/**
	 * This class implements the {@link ComboBoxModel} for
	 * the {@link JComboBoxWithActions}.
	 * <p>
	 * This {@link ComboBoxModel} contains {@link #elements} and
	 * {@link #actions}.
	 * </p>
	 * <p>
	 * In the default case the {@link #actions} start at the
	 * end of the {@link #elements}.
	 * </p>
	 */
	public class ComboBoxWithActionsModel extends AbstractListModel implements MutableComboBoxModel {

		/**
		 * @see Serializable
		 */
		private static final long serialVersionUID = -992814819402933955L;
		
		/**
		 * {@link #getActions()}
		 */
		private final Vector<Action> actions = new Vector<Action>();
		
		/**
		 * {@link #getElements()}
		 */
		private final Vector<Object> elements = new Vector<Object>();
		
		/**
		 * {@link #getSelectedItem()}
		 */
		private Object selectedItem;
		
		/**
		 * Returns the {@link #actions.size()} + {@link #elements.size()}.
		 */
		public int getSize() {
			return actions.size()+elements.size();
		}
		
		/**
		 * Returns the {@link #elements.size()}.
		 * 
		 * @return
		 * 			{@link #elements.size()}
		 */
		public int getElementsCount() {
			return elements.size();
		}
		
		/**
		 * Returns the {@link #actions.size()}.
		 * 
		 * @return
		 * 			{@link #actions.size()}
		 */
		public int getActionsCount() {
			return actions.size();
		}
		
		/**
		 * Returns the element at the specified index position.
		 * <p>
		 * If the index is greater than {@link #elements.size()},
		 * the {@link #actions} are counted as elements starting
		 * at index {@link #elements.size()}.
		 * </p>
		 */
		public Object getElementAt(int index) {
			// Elements occupy indexes 0 to elements.size()-1 and actions follow. With 3 elements
			// and 2 actions, index 4 maps to actions.get(1); an index at or past 5 throws from the
			// Vector.
			if(index<elements.size())
				return elements.get(index);
			else
				return actions.get(index-elements.size());
		}

		/**
		 * Returns the internally stored {@link #elements}.
		 * 
		 * @return
		 * 			the internal {@link #elements}.
		 */
		public Object[] getElements() {
			return elements.toArray();
		}
		
		/**
		 * Returns the internally stored {@link #actions}.
		 * 
		 * @return
		 * 			the internal {@link #actions}.
		 */
		public Action[] getActions() {
			return actions.toArray(new Action[actions.size()]);
		}
		
		/**
		 * Checks whether the passed in action is contained in this
		 * model.
		 * <p>
		 * Returns true if {@link #actions} contains the passed in
		 * action.
		 * </p>
		 * 
		 * @param action
		 * 			the {@link Action} to be checked for.
		 * 
		 * @return
		 * 			true if {@link #actions} contains the passed in
		 * 			action and false otherwise.
		 */
		public boolean containsAction(Object action) {
			return actions.contains(action);
		}
		
		public boolean containsElement(Object obj) {
			return elements.contains(obj);
		}
		
		/**
		 * Adds the specified Object at the end of the elements.
		 * <p>
		 * @see {@link Vector#addElement(Object)}
		 * </p>
		 */
		public void addElement(Object obj) {
			// The element index is elements.size()-1. Actions are shifted up by one and appear in
			// the event only as the new index, not as a changed range.
			if(elements.add(obj))
				fireIntervalAdded(	this, 
									elements.size()-1, 
									elements.size()-1);
		}

		/**
		 * Adds the specified Action at the end of the elements and
		 * the actions.
		 * <p>
		 * @see {@link Vector#addElement(Object)}
		 * </p>
		 */
		public void addAction(Action action) {
			// The new action is last in the combined list, so its index counts all elements too.
			// With 3 elements and the action now second, the event index is 3+2-1 = 4.
			if(actions.add(action))
				fireIntervalAdded(	this, 
									elements.size()+actions.size()-1, 
									elements.size()+actions.size()-1);
		}
		
		/**
		 * Removes an element from the elements of this model.
		 * 
		 * @see {@link Vector#removeElement(Object)}
		 */
		public void removeElement(Object obj) {
			// The position has to be read before the removal, because afterwards the object is
			// gone and the listeners need its old index.
			int pos = elements.indexOf(obj);
			if(elements.remove(obj)) {
				// A removed selection is cleared.
				if(Objects.equals(obj, selectedItem))
					selectedItem = null;
				fireIntervalRemoved(this, pos, pos);
			}
		}
		
		/**
		 * Removes an {@link Action} from this model.
		 * 
		 * @see {@link Vector#removeElement(Object)}
		 */
		public void removeAction(Action action) {
			// Actions sit after the elements, so the removed index is shifted by elements.size().
			// With 3 elements, removing the first action reports index 3.
			int pos = actions.indexOf(action);
			if(actions.remove(action))
				fireIntervalRemoved(this, pos+elements.size(), pos+elements.size());
		}

		/**
		 * Sets an element or an action at the passed in position.<br>
		 * If the position is within the {@link #elements}' index range,
		 * the passed in {@link Object} is set as an element.<br>
		 * If the position is greater than the {@link #elements}' index
		 * range, the passed in {@link Object} is added as {@link Action},
		 * if it is an {@link Action}.
		 * 
		 * @see {@link Vector#insertElementAt(Object, int)}
		 */
		public void insertElementAt(Object obj, int index) {
			// An index equal to elements.size() appends an element, or puts an Action first among
			// the actions. A non-Action past that index is silently dropped with no event.
			if(index<elements.size() || (index==elements.size() && !(obj instanceof Action))) {
				elements.insertElementAt(obj, index);
				fireIntervalAdded(this, index, index);
			} else if(obj instanceof Action)
				insertActionAt((Action)obj, index-elements.size());
		}

		/**
		 * Adds an action at passed in index of the {@link #actions}.
		 * 
		 * @see {@link #insertElementAt(Object, int)}
		 */
		public void insertActionAt(Action obj, int index) {
			// The index is relative to the actions. The event index adds elements.size() to give
			// the position in the combined list.
			actions.insertElementAt(obj, index);
			fireIntervalAdded(	this, 
								index+elements.size(), 
								index+elements.size());
		}
		
		/**
		 * Removes an element at the passed in index if the index is
		 * within the {@link #elements}' index range or removes an
		 * action at the passed in index, if the index is out of the
		 * {@link #elements}' range of indexes.
		 * 
		 * @see {@link Vector#remove(int)}
		 */
		public void removeElementAt(int index) {
			// Indexes at or past elements.size() are treated as action indexes, offset by the
			// number of elements.
			if(index < elements.size()) {
				// A removed selection is cleared.
				if(Objects.equals(elements.remove(index), selectedItem))
					selectedItem = null;
				fireIntervalRemoved(this, index, index);
			} else
				removeActionAt(index-elements.size());
		}

		/**
		 * Removes the action at the passed in index in the
		 * {@link #actions}.
		 * 
		 * @see {@link #removeElementAt(int)}
		 */
		public void removeActionAt(int index) {
			actions.remove(index);
			fireIntervalRemoved(this, index+elements.size(), index+elements.size());
		}

		/**
		 * Removes all elements of the {@link #elements}.
		 * 
		 * @see {@link Vector#removeAllElements()}
		 */
		public void removeAllElements() {
			int elementsSize = elements.size();
			elements.clear();
			selectedItem = null;
			// On an empty list this fires the range 0 to -1, so listeners must cope with an empty
			// interval.
			fireIntervalRemoved(this, 0, elementsSize-1);
		}

		/**
		 * Removes all actions from the actions.
		 * 
		 * @see {@link #removeAllElements()}
		 */
		public void removeAllActions() {
			int actionsSize = actions.size();
			actions.clear();
			// The removed actions started right after the elements. With 3 elements and 2 actions
			// this reports 3 to 4.
			fireIntervalRemoved(this, elements.size(), elements.size()+actionsSize-1);
		}

		/**
		 * Sets one of the {@link #actions}.
		 * <p>
		 * If the object at the passed in parameter is found within
		 * the actions, the 
		 * {@link ActionListener#actionPerformed(java.awt.event.ActionEvent)}
		 * of the found action is executed.
		 * </p>
		 */
		public void setSelectedItem(Object anItem) {
			// Actions are never stored as the selection: choosing one only runs it, so
			// getSelectedItem keeps the last element and no contents-changed event is fired.
			if(actions.contains(anItem) && anItem instanceof Action) {
				ActionEvent event = new ActionEvent(JComboBoxWithActions.this, 
													ActionEvent.ACTION_PERFORMED, null);
				((Action)anItem).actionPerformed(event);
			}
			else if(elements.contains(anItem)) {
				this.selectedItem = anItem;
				//The index range -1,-1 signals a change of the
				//selected item.
				fireContentsChanged(this, -1, -1);
			}
		}

		/**
		 * Returns the selected {@link #elements}.
		 */
		public Object getSelectedItem() {
			return selectedItem;
		}
	}

	/**
	 * Default constructor
	 * - an empty {@link JComboBox}.
	 */
	public JComboBoxWithActions() {
		super();
		// The model is set before the renderer. The renderer looks the model up on each paint to
		// tell actions from elements.
		setModel(new ComboBoxWithActionsModel());
		setRenderer(new ComboBoxWithActionsRenderer());
	}
	
	/**
	 * Creates a {@link JComboBox} filled with the
	 * passed in array of objects.
	 * 
	 * @param items
	 * 			the {@link #items}.
	 */
	public JComboBoxWithActions(Object[] items) {
		this();
		ComboBoxWithActionsModel model = 
			(ComboBoxWithActionsModel)getModel();
		// Items are always added as elements, even when an item is an Action. Such an item is
		// selectable and is not run when chosen.
		for(Object item:items)
			model.addElement(item);
	}

	/**
	 * Creates a {@link JComboBox} filled with the
	 * passed in {@link Vector} of items.
	 * 
	 * @param items
	 * 			the {@link #items}.
	 */
	public JComboBoxWithActions(Vector<?> items) {
		this();
		ComboBoxWithActionsModel model = 
			(ComboBoxWithActionsModel)getModel();
		for(Object item:items)
			model.addElement(item);
	}

	/**
	 * Sets the {@link ListCellRenderer} for the elements
	 * (besides the {@link Action}s).
	 * <p>
	 * If this {@link JComboBoxWithActions} is not using a
	 * {@link ComboBoxWithActionsRenderer}, this method returns
	 * without any action.
	 * </p>
	 * 
	 * @param renderer
	 * 			the {@link ListCellRenderer} for the elements.
	 */
	public void setElementsRenderer(ListCellRenderer renderer) {
		// When a custom renderer has replaced the default one, this does nothing.
		if(getRenderer() instanceof ComboBoxWithActionsRenderer)
			((ComboBoxWithActionsRenderer)getRenderer())
				.setElementRenderer(renderer);
	}
	
	/**
	 * Returns the {@link ListCellRenderer} for the elements
	 * (besides the {@link Action}s).
	 * <p>
	 * If this {@link JComboBoxWithActions} is not using a
	 * {@link ComboBoxWithActionsRenderer}, this method returns
	 * null.
	 * </p>
	 * 
	 * @return
	 * 			the {@link ListCellRenderer} for the elements.
	 */
	public ListCellRenderer getElementsRenderer() {
		if(getRenderer() instanceof ComboBoxWithActionsRenderer)
			return ((ComboBoxWithActionsRenderer)getRenderer())
						.getElementRenderer();
		return null;
	}

	/**
	 * Sets the {@link ListCellRenderer} for the {@link Action}s.
	 * <p>
	 * If this {@link JComboBoxWithActions} is not using a
	 * {@link ComboBoxWithActionsRenderer}, this method returns
	 * without any action.
	 * </p>
	 * 
	 * @param renderer
	 * 			the {@link ListCellRenderer} for the {@link Action}s.
	 */
	public void setActionsRenderer(ListCellRenderer renderer) {
		if(getRenderer() instanceof ComboBoxWithActionsRenderer)
			((ComboBoxWithActionsRenderer)getRenderer())
				.setActionRenderer(renderer);
	}
	
	/**
	 * Returns the {@link ListCellRenderer} for the {@link Action}s.
	 * <p>
	 * If this {@link JComboBoxWithActions} is not using a
	 * {@link ComboBoxWithActionsRenderer}, this method returns
	 * null.
	 * </p>
	 * 
	 * @return
	 * 			the {@link ListCellRenderer} for the {@link Action}s.
	 */
	public ListCellRenderer getActionsRenderer() {
		if(getRenderer() instanceof ComboBoxWithActionsRenderer)
			return ((ComboBoxWithActionsRenderer)getRenderer())
						.getActionRenderer();
		return null;
	}

	/**
	 * Gets the {@link ComboBoxWithActionsModel} of this
	 * {@link JComboBoxWithActions}.
	 * <p>
	 * If this {@link JComboBoxWithActions} is not using a
	 * {@link ComboBoxWithActionsModel}, this method returns
	 * null.
	 * </p>
	 * 
	 * @return
	 * 			the {@link ComboBoxWithActionsModel} of this
	 * 			{@link JComboBoxWithActions}.
	 */
	public ComboBoxWithActionsModel getComboBoxWithActionsModel() {
		// Returns null when setModel installed another model type. Callers must check the result
		// before using it.
		ComboBoxModel model = super.getModel();
		if(model instanceof ComboBoxWithActionsModel)
			return (ComboBoxWithActionsModel)model;
		return null;
	}

}
