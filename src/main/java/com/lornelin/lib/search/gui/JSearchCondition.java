package com.lornelin.lib.search.gui;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.search.SearchCondition;
import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.SearchEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A single Row of a query. Composed of a {@link javax.swing.JComboBox} to choose the {@link com.lornelin.lib.search.SearchField}, a check box to choose if the condition has to be negated, a combo 
 * box to select the {@link com.lornelin.lib.search.SearchOperator} (je: '=' or 'is like') and a panel containing the editor of the value to be used for matching in the query. 
 *
 */
public class JSearchCondition extends JPanel implements PropertiesOwner {

	private static final long	serialVersionUID	= 2702785490866103621L;
	private static String txtNot = Messages.getString("JSearchCondition.negation");

	private static String				PROPERTY_PREFIX		= "JSearchCondition";
	public static String				FIELD				= PROPERTY_PREFIX + ".field";
	public static String				NEGATION			= PROPERTY_PREFIX + ".not";
	public static String				OPERATOR			= PROPERTY_PREFIX + ".operator";

	/** Fields to be queried, choosable from a combo box */
	protected JComboBox fieldList;
	/** Panel to hold the operator combo box and the negation checkbox */
	private JPanel operatorPanel;
	/** Negation check box, unselected initially */
	protected JCheckBox isNotCheckBox;
	/** Panel containing the editor of the value to be queried */
	private JPanel valuePanel;
	/** Operator combo box */
	protected JComboBox operatorList;
	/** Editor of the search field value */
	protected SearchEditor	valueEditor;
	/** Component relative to the {@link #valueEditor} */
	private Component	valueEditorComponent;
	
	/**
	 * Creates a new Search confition panel allowing to choose among the {@link SearchField}
	 * @param searchFields the SearchFields accepted for this JSearchCondition
	 */
	public JSearchCondition(SearchField<?>[] searchFields) {
		init(searchFields);
	}
	
	public JSearchCondition(SearchField<?> searchField) {
		init(new SearchField<?>[] {searchField});
	}
	
	/**
	 * Initializes the graphical content of this panel
	 * 
	 * @param searchFields the {@link SearchField} available for querying
	 */
	private void init(SearchField<?>[] searchFields)
	{
		// The combo box lists the array in order; the stored FIELD property is an index into that
		// order, so reordering the fields breaks saved properties.
		fieldList = new JComboBox(searchFields);
		fieldList.addItemListener(new FieldListItemAdapter());

		operatorList = new JComboBox();
		isNotCheckBox = new JCheckBox(txtNot, false);
		isNotCheckBox.addChangeListener(new IsNotCheckBoxChangeAdapter());
		isNotCheckBox.setForeground(SystemColor.textInactiveText);
		operatorPanel = new JPanel(new BorderLayout());
		operatorPanel.add(isNotCheckBox, BorderLayout.LINE_START);
		operatorPanel.add(operatorList, BorderLayout.CENTER);

		valuePanel = new JPanel(new BorderLayout());

		setLayout(new GridLayout(1, 3, 5, 5));
		add(fieldList);
		add(operatorPanel);
		add(valuePanel);

		// Builds the operator list and value editor for the first field; valueEditor stays null
		// for a field without an editor. An empty field array would fail here.
		refresh();		
	}

	/**
	 * Refreshes the operators and values combo boxes
	 */
	private void refresh()
	{
		refreshOperator();
		refreshValue(null);
	}

	/**
	 * Refreshes the list of operator combo box
	 */
	@SuppressWarnings("unchecked")
	private void refreshOperator()
	{
		// The operator list and the negation checkbox are rebuilt for the selected field, and the
		// negation is reset to unselected on every field change.
		SearchField<?> field = (SearchField<?>) fieldList.getSelectedItem();
		@SuppressWarnings("rawtypes")
		DefaultComboBoxModel model = new DefaultComboBoxModel(field.operators());
		operatorList.setModel(model);

		isNotCheckBox.setSelected(false);
		isNotCheckBox.setVisible(field.allowsNegation());
		validate();
	}

	/**
	 * Refreshes the values combo box
	 * @param value
	 */
	private void refreshValue(Object value)
	{
		SearchField<?> field = (SearchField<?>) fieldList.getSelectedItem();
		// A fresh editor is fetched from the field each time and any previous editor component is
		// discarded, so the typed value is lost on a field change. A field without an editor gives
		// a row with no value editor and no value.
		valuePanel.removeAll();
		valueEditor = field.getEditor();
		valueEditorComponent = null;
		if (valueEditor != null) {
			valueEditorComponent = valueEditor.getEditorComponent(value, false);
			valuePanel.add(valueEditorComponent, BorderLayout.CENTER);
		}
		validate();
	}
	
	public void setSearchCondition(SearchCondition<?> searchCondition)
	{
		// Selecting the field fires the item listener, which rebuilds the operators and clears the
		// negation. The negation and operator must therefore be set after the field, and the
		// editor then shows the condition's value.
		fieldList.setSelectedItem(searchCondition.getSearchField());
		isNotCheckBox.setSelected(searchCondition.isNegation());
		operatorList.setSelectedItem(searchCondition.getSearchOperator());
		refreshValue(searchCondition.getSearchedValue());
	}

	public SearchCondition<?> getSearchCondition()
	{
		SearchField<?> field = (SearchField<?>)fieldList.getSelectedItem();
		boolean negation = isNotCheckBox.isSelected();
		SearchOperator operator = (SearchOperator)operatorList.getSelectedItem();
		Object value = valueEditor == null ? null : valueEditor.getEditorValue();
		// The field's type parameter is widened to Object so that the editor's untyped value fits.
		return new SearchCondition<Object>((SearchField<Object>)field, operator, value, negation);
	}

	public void setEnabled(boolean e)
	{
		fieldList.setEnabled(e);
		isNotCheckBox.setEnabled(e);
		operatorList.setEnabled(e);
		// The current editor component is disabled, but a field change creates a new component in
		// its default state.
		if (valueEditorComponent != null)
			valueEditorComponent.setEnabled(e);
	}

	// ----- listeners implementation ----
	private class FieldListItemAdapter implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			refresh();
		}
	}

	private class IsNotCheckBoxChangeAdapter implements ChangeListener
	{
		public void stateChanged (ChangeEvent e)
		{
			if (isNotCheckBox.isSelected())
				isNotCheckBox.setForeground(SystemColor.textText);
			else
				isNotCheckBox.setForeground(SystemColor.textInactiveText);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lornelin.lib.PropertiesOwner#getProperties ()
	 */
	@Override
	public Properties getProperties() {
		Properties properties = new Properties();
		// Field and operator are stored as list indices, not names, so they only round-trip
		// against the same field and operator ordering.
		properties.setProperty(FIELD, Integer.toString(fieldList.getSelectedIndex()));
		properties.setProperty(NEGATION, Boolean.toString(isNotCheckBox.isSelected()));
		properties.setProperty(OPERATOR, Integer.toString(operatorList.getSelectedIndex()));
		// Editor keys are merged under the same prefix as this row's own keys; setProperties
		// strips that prefix again before passing them back.
		if (valueEditor != null)
			PropertiesUtilities.addAll(properties, valueEditor.getProperties(), PROPERTY_PREFIX);
		return properties;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lornelin.lib.PropertiesOwner#setProperties (java.util.Properties)
	 */
	@Override
	public void setProperties(Properties properties) {
		
		// The order matters. Setting the field index fires refresh, which replaces the operator
		// model, clears the negation and creates a new valueEditor. Negation, operator and editor
		// values must follow it. A missing FIELD or OPERATOR key makes parseInt throw.
		fieldList 		.setSelectedIndex(		Integer.parseInt(				properties.getProperty(		FIELD)));
		isNotCheckBox 	.setSelected(			Boolean.parseBoolean(			properties.getProperty(		NEGATION)));
		operatorList 	.setSelectedIndex(		Integer.parseInt(				properties.getProperty(		OPERATOR)));
		if (valueEditor != null)
			valueEditor .setProperties(			PropertiesUtilities.removePrefix(properties, 				PROPERTY_PREFIX));
		
	}
	
	@Deprecated
	public static String	PROPERTY_ROOT		= PROPERTY_PREFIX;
	@Deprecated
	public static  String	PROPERTY_FIELD		= FIELD;
	@Deprecated
	public static  String	PROPERTY_NOT		= NEGATION;
	@Deprecated
	public static  String	PROPERTY_OPERATOR	= OPERATOR;
	
}
