package com.lornelin.lib.swing;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;
import com.lornelin.lib.swing.renderers.AbstractRenderer;
import com.lornelin.resources.IconFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * The Class JMultiTextSelection.
 */
public class JMultiTextSelection extends JPanel implements PropertiesOwner {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -4600447811478452435L;

	/**
	 * The Class LinesModel.
	 */
	protected class LinesModel extends AbstractTableModel {
		/** The Constant serialVersionUID. */
		private static final long serialVersionUID = -1467146703692763615L;

		/** The editable. */
		private boolean editable;

		/** The lines. */
		private final Vector<String> lines;

		/**
		 * Instantiates a new lines model.
		 */
		public LinesModel() {
			super();
			editable = true;
			lines = new Vector<String>();
		}

		/*
		 * (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Only column 0 exists, and its editability follows the editable flag; other columns
			// are never editable.
			if (columnIndex == 0) {
				return isEditable();
			}

			return false;
		}

		/*
		 * (non-Javadoc)
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		@Override
		public int getColumnCount() {
			return 1;
		}

		/*
		 * (non-Javadoc)
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		@Override
		public int getRowCount() {
			return lines.size();
		}

		/*
		 * (non-Javadoc)
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		@Override
		public String getValueAt(int rowIndex, int columnIndex) {
			// columnIndex is ignored because the table has a single column.
			return get(rowIndex);
		}

		/*
		 * (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.
		 * Object, int, int)
		 */
		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			set(rowIndex, aValue.toString());
		}

		/**
		 * Sets the editable.
		 * @param editable the editable to set
		 */
		public void setEditable(boolean editable) {
			this.editable = editable;
		}

		/**
		 * Checks if is editable.
		 * @return true, if is editable
		 */
		public boolean isEditable() {
			return editable;
		}

		/**
		 * Gets the.
		 * @param line the line
		 * @return the string
		 */
		public String get(int line) {
			return lines.get(line);
		}

		/**
		 * Adds the.
		 * @param line the line
		 */
		public void add(String line) {
			lines.add(line);
			fireTableDataChanged();
		}

		/**
		 * Adds the.
		 * @param position the position
		 * @param line the line
		 */
		public void add(int position, String line) {
			lines.add(position, line);
			fireTableDataChanged();
		}

		/**
		 * Sets the.
		 * @param position the position
		 * @param newValue the new value
		 */
		public void set(int position, String newValue) {
			lines.set(position, newValue);
			fireTableDataChanged();
		}

		/**
		 * Gets the lines.
		 * @return the lines
		 */
		public String[] getLines() {
			// Returns a new array, so changing it does not change the model.
			return lines.toArray(new String[lines.size()]);
		}

		/**
		 * Size.
		 * @return the int
		 */
		public int size() {
			return lines.size();
		}

		/**
		 * Removes the.
		 * @param line the line
		 */
		public void remove(String line) {
			// Removes only the first line equal to the given text; other duplicates stay.
			lines.remove(line);
			fireTableDataChanged();
		}

		/**
		 * Remove.
		 * @param position the position
		 */
		public void remove(int position) {
			lines.remove(position);
			fireTableDataChanged();
		}

		/**
		 * Clear.
		 */
		public void clear() {
			lines.clear();
			fireTableDataChanged();
		}
	}

	/** The Constant txtAdd. */
	private static final String txtAdd = Messages.getString("JMultiTextSelection.add"); //$NON-NLS-1$

	/** The Constant txtRemove. */
	private static final String txtRemove = Messages.getString("JMultiTextSelection.remove"); //$NON-NLS-1$

	/** The Constant txtNewLine. */
	private static final String txtNewLine = Messages.getString("JMultiTextSelection.newLine"); //$NON-NLS-1$

	/** The Constant PROPERTY_ENTRY. */
	protected static final String PROPERTY_ENTRY = "JMultiTextSelection.entry"; //$NON-NLS-1$

	/** The Constant NORTH. */
	public static final String NORTH = BorderLayout.NORTH;

	/** The Constant SOUTH. */
	public static final String SOUTH = BorderLayout.SOUTH;

	/** The Constant EAST. */
	public static final String EAST = BorderLayout.EAST;

	/** The Constant WEST. */
	public static final String WEST = BorderLayout.WEST;

	/** The default new line text. */
	private String defaultNewLineText;

	/** The panel actions alignment. */
	private String panelActionsAlignment;

	/** The display button text. */
	private boolean displayButtonText;

	/** The list data listeners. */
	private final Vector<ListDataListener> listDataListeners;

	/** The text list. */
	private JTable textList;

	/** The lines model. */
	private LinesModel linesModel;

	/** The actions panel. */
	private JPanel actionsPanel;

	/** The add button. */
	private JButton addButton;

	/** The button remove. */
	private JButton buttonRemove;

	/**
	 * Instantiates a new multi text selection.
	 */
	public JMultiTextSelection() {
		this(txtNewLine);
	}

	/**
	 * Instantiates a new multi text selection.
	 * @param newLineText the new line text
	 */
	public JMultiTextSelection(String newLineText) {
		super();
		defaultNewLineText = newLineText;
		panelActionsAlignment = EAST;
		displayButtonText = true;
		listDataListeners = new Vector<ListDataListener>();
		classInit();
	}

	/**
	 * Class init.
	 */
	private void classInit() {
		setLayout(new BorderLayout());
		Icon add = IconFactory.createIcon(IconFactory.ICON_ACTIONS_EDIT_ADD, 16);
		Icon remove = IconFactory.createIcon(IconFactory.ICON_ACTIONS_EDIT_REMOVE, 16);
		linesModel = new LinesModel();
		linesModel.addTableModelListener(new LinesTableModelListener());
		textList = new JTable(linesModel);
		textList.setBackground(Color.WHITE);
		textList.setTableHeader(null);
		textList.setShowGrid(false);
		JScrollPane jScrollPaneFiles = new JScrollPane(textList);
		jScrollPaneFiles.getViewport().setBackground(Color.WHITE);
		actionsPanel = new JPanel();
		addButton = new JButton(txtAdd, add);
		addButton.addActionListener(new AddButtonListener());
		buttonRemove = new JButton(txtRemove, remove);
		buttonRemove.addActionListener(new RemoveButtonListener());
		actionsPanel.add(addButton);
		actionsPanel.add(buttonRemove);
		// The layout is set again here, which replaces the identical one set at the top of this
		// method.
		setLayout(new BorderLayout());
		add(jScrollPaneFiles, BorderLayout.CENTER);
		refreshPanelActionsLayout();
	}

	/**
	 * Adds the line.
	 */
	public void addLine() {
		addLine(getDefaultNewLineText());
		// The new line is always appended, so it sits at size() - 1, and both the selection and
		// the scroll target that index.
		textList.setRowSelectionInterval(linesModel.size() - 1, linesModel.size() - 1);
		scrollToLine(linesModel.size() - 1);
	}

	/**
	 * Adds the line.
	 * @param text the text
	 */
	public void addLine(String text) {
		linesModel.add(text);
	}

	/**
	 * Removes the line.
	 * @param text the text
	 */
	public void removeLine(String text) {
		linesModel.remove(text);
	}

	/**
	 * Clear.
	 */
	public void clear() {
		linesModel.clear();
	}

	/**
	 * Clear selection.
	 */
	public void clearSelection() {
		// Rows are removed from the highest index down, so earlier removals never shift the
		// indices still to be removed. For example, with rows 1 and 3 selected, removing 3 first
		// leaves row 1 where it was; removing 1 first would move the old row 3 to index 2 and
		// remove the wrong line.
		int[] selectedRows = textList.getSelectedRows();
		// getSelectedRows gives no order this loop can rely on, so the indices are sorted
		// ascending first and then walked backwards.
		Arrays.sort(selectedRows);

		for (int i = selectedRows.length - 1; i >= 0; i--) {
			linesModel.remove(selectedRows[i]);
		}
	}

	/**
	 * Gets the lines.
	 * @return the lines
	 */
	public String[] getLines() {
		return linesModel.getLines();
	}

	/**
	 * Gets the default new line text.
	 * @return the default new line text
	 */
	public String getDefaultNewLineText() {
		return defaultNewLineText;
	}

	/**
	 * Sets the default new line text.
	 * @param text the text to set
	 */
	public void setDefaultNewLineText(String text) {
		defaultNewLineText = text;
	}

	/**
	 * Adds the list selection listener.
	 * @param l the l
	 */
	public void addListSelectionListener(ListSelectionListener l) {
		textList.getSelectionModel().addListSelectionListener(l);
	}

	/**
	 * Removes the list selection listener.
	 * @param l the l
	 */
	public void removeListSelectionListener(ListSelectionListener l) {
		textList.getSelectionModel().removeListSelectionListener(l);
	}

	/**
	 * Adds the list data listener.
	 * @param l the l
	 */
	public void addListDataListener(ListDataListener l) {
		listDataListeners.add(l);
	}

	/**
	 * Removes the list data listener.
	 * @param l the l
	 */
	public void removeListDataListener(ListDataListener l) {
		listDataListeners.remove(l);
	}

	/**
	 * Fire data contents changed.
	 * @param type the type
	 * @param index0 the index0
	 * @param index1 the index1
	 */
	public void fireDataContentsChanged(int type, int index0, int index1) {
		ListDataEvent e = new ListDataEvent(this, type, index0, index1);

		for (ListDataListener l : listDataListeners) {
			l.contentsChanged(e);
		}
	}

	/**
	 * Fire data interval added.
	 * @param index0 the index0
	 * @param index1 the index1
	 */
	public void fireDataIntervalAdded(int index0, int index1) {
		ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index0, index1);

		for (ListDataListener l : listDataListeners) {
			l.intervalAdded(e);
		}
	}

	/**
	 * Fire data interval removed.
	 * @param index0 the index0
	 * @param index1 the index1
	 */
	public void fireDataIntervalRemoved(int index0, int index1) {
		ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index0, index1);

		for (ListDataListener l : listDataListeners) {
			l.intervalRemoved(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.lornelin.lib.PropertiesOwner#getProperties()
	 */
	@Override
	public Properties getProperties() {
		String newKey = PROPERTY_ENTRY + "."; //$NON-NLS-1$
		String[] lines = getLines();
		Properties properties = new Properties();

		for (int i = 0; i < lines.length; i++) {
			// Keys are numbered from 0 in list order, so setProperties restores the same order.
			properties.setProperty(newKey + i, lines[i]);
		}

		return properties;
	}

	/* (non-Javadoc)
	 * @see com.lornelin.lib.PropertiesOwner#setProperties(java.util.Properties)
	 */
	@Override
	public void setProperties(Properties properties) {
		// Existing lines are cleared first, so the loaded properties replace the list rather than
		// add to it.
		clear();
		String newKey = PROPERTY_ENTRY + "."; //$NON-NLS-1$
		int count = 0;

		// Keys are read as entry.0, entry.1 and so on, and reading stops at the first missing
		// index. A gap such as 0, 1, 3 loads only the first two lines.
		while (properties.containsKey(newKey + count)) {
			addLine(properties.getProperty(newKey + count++));
		}
	}

	/**
	 * Checks if is editable.
	 * @return true, if is editable
	 */
	public boolean isEditable() {
		return linesModel.isEditable();
	}

	/**
	 * Sets the editable.
	 * @param editable the new editable
	 */
	public void setEditable(boolean editable) {
		linesModel.setEditable(editable);
	}

	/**
	 * Sets the enabled.
	 * @param b the new enabled
	 */
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		textList.setEnabled(b);
		actionsPanel.setEnabled(b);
		addButton.setEnabled(b);
		buttonRemove.setEnabled(b);
	}

	/**
	 * Sets the line renderer.
	 * @param renderer the new line renderer
	 */
	public void setLineRenderer(AbstractRenderer<String> renderer) {
		textList.setDefaultRenderer(String.class, renderer);
		// The renderer is set both as the String default and on column 0 directly, because
		// getColumnClass is not overridden and returns Object, so the class-based default alone
		// would not be used for this column.
		textList.getColumnModel().getColumn(0).setCellRenderer(renderer);
	}

	/**
	 * Gets the buttons position.
	 * @return the buttons position
	 */
	public String getButtonsPosition() {
		return panelActionsAlignment;
	}

	/**
	 * Sets the buttons position.
	 * @param newPosition the new buttons position
	 */
	public void setButtonsPosition(String newPosition) {
		panelActionsAlignment = newPosition;
		refreshPanelActionsLayout();
	}

	/**
	 * Checks if is button text displayed.
	 * @return true, if checks if is button text displayed
	 */
	public boolean isButtonTextDisplayed() {
		return displayButtonText;
	}

	/**
	 * Sets the button text display.
	 * @param display the new button text display
	 */
	public void setButtonTextDisplay(boolean display) {
		displayButtonText = display;
		refreshPanelActionsLayout();
	}

	/**
	 * Refresh panel actions layout.
	 */
	private void refreshPanelActionsLayout() {
		// Top or bottom buttons are laid out in a row, side buttons in a column. Any other value
		// keeps the previous layout, but it is still passed below as a BorderLayout constraint.
		if (panelActionsAlignment.equals(NORTH) || panelActionsAlignment.equals(SOUTH)) {
			actionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		} else if (panelActionsAlignment.equals(EAST) || panelActionsAlignment.equals(WEST)) {
			actionsPanel.setLayout(new VerticalFlowLayout());
		}

		// When labels are hidden, the button text moves into the tooltip so the action stays
		// discoverable; when shown, the tooltip is blanked so the same text is not repeated.
		if (displayButtonText) {
			addButton.setToolTipText(new String());
			buttonRemove.setToolTipText(new String());
			addButton.setText(txtAdd);
			buttonRemove.setText(txtRemove);
		} else {
			addButton.setToolTipText(txtAdd);
			buttonRemove.setToolTipText(txtRemove);
			addButton.setText(new String());
			buttonRemove.setText(new String());
		}

		// Adding a component that already has a parent moves it, so calling this again moves the
		// panel to the new position without removing it first.
		add(actionsPanel, panelActionsAlignment);
		validate();
	}

	/**
	 * Scroll to line.
	 * @param line the line
	 */
	protected void scrollToLine(int line) {
		// This relies on the table being the direct view of a JScrollPane, as classInit sets up;
		// any other parent makes this cast fail.
		JViewport viewport = (JViewport) textList.getParent();
		Rectangle rect = textList.getCellRect(line, 0, true);
		Point pt = viewport.getViewPosition();
		// getCellRect is in table coordinates, but scrollRectToVisible on the viewport wants
		// coordinates relative to the current view position. For example, a row at y=400 with the
		// view at y=300 is passed as y=100.
		rect.setLocation(rect.x - pt.x, rect.y - pt.y);
		viewport.scrollRectToVisible(rect);
	}

	/**
	 * Adds a new line when the add button is pressed.
	 */
	private class AddButtonListener implements ActionListener {

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.
		 * event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			addLine();
		}
	}

	/**
	 * Removes the selected lines when the remove button is pressed.
	 */
	private class RemoveButtonListener implements ActionListener {

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.
		 * event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			clearSelection();
		}
	}

	/**
	 * Forwards changes of the lines model to the list data listeners.
	 */
	private class LinesTableModelListener implements TableModelListener {

		/* (non-Javadoc)
		 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
		 */
		@Override
		public void tableChanged(TableModelEvent e) {
			int type = ListDataEvent.CONTENTS_CHANGED;

			if (e.getType() == TableModelEvent.INSERT) {
				type = ListDataEvent.INTERVAL_ADDED;
			}

			if (e.getType() == TableModelEvent.DELETE) {
				type = ListDataEvent.INTERVAL_REMOVED;
			}

			// Every model change is forwarded through contentsChanged, even when the type is
			// INTERVAL_ADDED or INTERVAL_REMOVED, so listeners must read getType rather than rely
			// on which callback fired. The model always calls fireTableDataChanged, so in practice
			// the type stays CONTENTS_CHANGED.
			fireDataContentsChanged(type, e.getFirstRow(), e.getLastRow());
		}

	}
}
