package com.lornelin.lib.search.gui;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.search.SearchCondition;
import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

/**
 * A list of JSearchConditions along with the or alternative conditions (any one of the condition matches vs all of the conditions matches). 
 * It also allows adding or removing 
 * search condition panels dynamically using a {@link com.lornelin.lib.swing.JFlatButton} for the addition. See {@link JInternalSearchCondition} for more details on
 * how the adding and removing of the panels is done.   
 */
public class JSearchPanel extends JPanel implements PropertiesOwner {

	private static final long	serialVersionUID			= -406284822440902471L;
	private static String txtMatchPart1	= Messages.getString("JSearchPanel.matchWith");
	private static String txtMatchPart2	=  Messages.getString("JSearchPanel.conditions");
	private static String txtAllConditions = Messages.getString("JSearchPanel.conditions.all");
	private static String txtOneCondition = Messages.getString("JSearchPanel.conditions.one");

	public static final String						PROPERTY_ROOT				= "JSearchPanel";
	public static final String						PROPERTY_SEARCH_MODE		= PROPERTY_ROOT + ".search_mode";
	public static final String						PROPERTY_CONDITIONS_COUNT	= PROPERTY_ROOT + ".condition_count";
	public static final String						PROPERTY_CONDITION			= PROPERTY_ROOT + ".condition_";

	public static final int							SEARCH_MODE_ALL_CONDITIONS_STATISFIED	= 1;
	public static final int							SEARCH_MODE_ONE_CONDITION_STATISFIED		= 2;
	/** Panel containing the search condition panels */
	protected JPanel jConditionsPanel;
	protected JComboBox jComboBoxModes;
	protected JLabel jLabelMatchPart1;
	protected JLabel jLabelMatchPart2;

	/**
	 * The mode is read back by comparing the selected text with txtOneCondition, so the two texts
	 * must differ; identical message strings would always report one-condition mode.
	 */
	private final String[] searchModes = new String[] { txtOneCondition, txtAllConditions };

	private final Vector<JInternalSearchCondition>		conditionPanels;
	private final SearchField<?>[]				searchFields;

	/**
	 * Creates a new search panel
	 * @param searchFields the searchable fields
	 */
	public JSearchPanel(SearchField<?>[] searchFields) {

		this.searchFields = searchFields;
		conditionPanels = new Vector<JInternalSearchCondition>();

		guiInit();
	}

	private void guiInit() {

		setLayout(new BorderLayout());

		jLabelMatchPart1 = new JLabel(txtMatchPart1);
		jComboBoxModes = new JComboBox(searchModes);
		jLabelMatchPart2 = new JLabel(txtMatchPart2);
		final JPanel jPanelSearchMode = new JPanel(new FlowLayout(FlowLayout.LEADING));
		jPanelSearchMode.add(jLabelMatchPart1);
		jPanelSearchMode.add(jComboBoxModes);
		jPanelSearchMode.add(jLabelMatchPart2);

		jConditionsPanel = new JPanel(new VerticalFlowLayout(0, 0));

		final JScrollPane jScrollPane = new JScrollPane(jConditionsPanel);
		jScrollPane.setPreferredSize(new Dimension(300, 150));
		jScrollPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		// Putting the pieces together
		add(jPanelSearchMode,		BorderLayout.PAGE_START);
		add(jScrollPane,		BorderLayout.CENTER);

		// adding a first condition panel
		addNewCondition();
	}

	@Override
	public void setEnabled(final boolean e) {

		jComboBoxModes.setEnabled(e);
		jLabelMatchPart1.setEnabled(e);
		jLabelMatchPart2.setEnabled(e);
		for (final JInternalSearchCondition panel : conditionPanels) {
			panel.setEnabled(e);
		}
	}

	/**
	 * Returns the conditions currently desplayed by this panel
	 * @return an array with the currently displayed SearchConditions  
	 */
	public SearchCondition<?>[] getSearchConditions() {

		final SearchCondition<?>[] result = new SearchCondition<?>[conditionPanels.size()];
		for (int i = 0; i < conditionPanels.size(); i++) {
			result[i] = conditionPanels.get(i).getSearchCondition();
		}
		return result;
	}

	/**
	 * Getter for all the {@link SearchField}s
	 * @return the SearchFields available to create conditions
	 */
	public SearchField<?>[] getSearchFields() {
		return searchFields;
	}

	/**
	 * Returns the search mode used in this panel: either {@link #SEARCH_MODE_ONE_CONDITION_STATISFIED} or {@link #SEARCH_MODE_ALL_CONDITIONS_STATISFIED}.
	 */
	public int getSearchMode() {

		// Any selection other than the one-condition text counts as all-conditions.
		if (jComboBoxModes.getSelectedItem().equals(txtOneCondition)) {
			return SEARCH_MODE_ONE_CONDITION_STATISFIED;
		} else {
			return SEARCH_MODE_ALL_CONDITIONS_STATISFIED;
		}
	}

	public void setSearchMode(final int searchMode) {
		// Any value other than SEARCH_MODE_ONE_CONDITION_STATISFIED selects all-conditions,
		// including values read from old or corrupt properties.
		if (searchMode == SEARCH_MODE_ONE_CONDITION_STATISFIED) {
			jComboBoxModes.setSelectedItem(txtOneCondition);
		} else {
			jComboBoxModes.setSelectedItem(txtAllConditions);
		}
	}

	/**
	 * Adds a new internal search condition panel after the {@link JInternalSearchCondition} passed as argument
	 * @param insertAfter the panel  after which the new condition is to be added
	 */
	protected void addNewCondition(JInternalSearchCondition insertAfter) {

		final JInternalSearchCondition conditionPanel = new JInternalSearchCondition(this);
		addCondition(conditionPanel, insertAfter);
	}

	/**
	 * Adds a new instance of the {@link JInternalSearchCondition} to this panel after the internal
	 * search condition passed as argument.

	 */
	protected void addCondition(JInternalSearchCondition conditionPanel, JInternalSearchCondition insertAfter) {
		// index stays -1, meaning append, when there is no anchor. If the anchor is not found,
		// indexOf gives -1, and -1 + 1 = 0; this also appends to the Vector.
		int index = -1;
		if(insertAfter != null)
		{
			index = conditionPanels.indexOf(insertAfter) + 1;
		}
		if (index > 0) {
			conditionPanels.add(index, conditionPanel);
		} else {
			conditionPanels.add(conditionPanel);
		}
		// The container index mirrors the Vector. -1 appends there too, but 0 inserts at the top,
		// so an unknown anchor puts the row first on screen and last in the Vector.
		jConditionsPanel.add(conditionPanel, index);
		revalidate();
	}

	/**
	 * Adds a new JInternalSearchCondition panel without inserting it after another specific panel
	 */
	public void addNewCondition() {
		addNewCondition(null);
	}

	/**
	 * Removes a search condition panel from this panel and adds a new empty one if no condition is left.
	 * It is called from the internal panels to de-allocate condition panels
	 * @param condition the condition to be removed
	 */
	protected void removeCondition(JInternalSearchCondition condition) {

		conditionPanels.remove(condition);
		jConditionsPanel.remove(condition);
		// At least one row is always kept, so the panel never shows an empty condition list.
		if (conditionPanels.size() == 0) {
			addNewCondition();
		}
		revalidate();
		repaint();

	}

	/**
	 * Removes all the condition panels
	 */
	protected void removeAllConditions() {
		// Unlike removeCondition, this leaves the panel empty with no replacement row and does not
		// revalidate; the caller must re-add rows.
		conditionPanels.removeAllElements();
		jConditionsPanel.removeAll();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lornelin.lib.PropertiesOwner#getProperties ()
	 */
	@Override
	public Properties getProperties() {

		final Properties properties = new Properties();
		// Conditions are stored as count plus keys prefixed by their index. For example, three
		// rows give condition_count=3 and keys under condition_0, condition_1 and condition_2.
		properties.setProperty(PROPERTY_SEARCH_MODE, Integer.toString(getSearchMode()));
		properties.setProperty(PROPERTY_CONDITIONS_COUNT, Integer.toString(conditionPanels.size()));
		for (int i = 0; i < conditionPanels.size(); i++) {
			final Properties searchConditionProperties = conditionPanels.get(i).getProperties();
			PropertiesUtilities.addAll(properties, searchConditionProperties, PROPERTY_CONDITION + i);
		}
		return properties;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lornelin.lib.PropertiesOwner#setProperties (java.util.Properties)
	 */
	@Override
	public void setProperties(final Properties properties) {

		removeAllConditions();

		// Missing mode or count keys make parseInt throw after every row has already been removed,
		// leaving the panel empty.
		setSearchMode(Integer.parseInt(properties.getProperty(PROPERTY_SEARCH_MODE)));
		final int count = Integer.parseInt(properties.getProperty(PROPERTY_CONDITIONS_COUNT));

		for (int i = 0; i < count; i++) {
			final JInternalSearchCondition conditionPanel = new JInternalSearchCondition(this);
			// Properties are applied before the row is added, each row under its own index prefix.
			// A count of 0 leaves the panel with no rows.
			conditionPanel.setProperties(PropertiesUtilities.removePrefix(properties, PROPERTY_CONDITION + i));
			addCondition(conditionPanel, null);
		}
		// sets all subcomponents
		revalidate();
	}

}
