/*
 * Holds an element description in memory: text entries in a Properties table, categories in a list
 * and an optional icon, all set from code. Each setter stores the change and then notifies
 * registered listeners with the key and old value; the new value is read back through
 * getDescription. Search fields and title ordering are answered the same way as in the
 * bundle-based description.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.actions.elements.Category;
import com.lornelin.lib.actions.elements.Element;
import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.elements.ElementDescriptionChangeEvent;
import com.lornelin.lib.actions.elements.ElementDescriptionChangeListener;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.search.SearchField;

import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;

public class SimpleElementDescription<T extends Element> implements
		ElementDescription<T> {
	private static final ImageIcon								defaultIcon;
	static {
		// A single shared fallback icon, loaded once at class initialization and returned by
		// getIcon while no icon has been set.
		defaultIcon = new ImageIcon(SimpleElementDescription.class.getResource("res/action.png"));
	}
	/**
	 * The list may hold the same category twice, since addToCategory does not check for
	 * duplicates. removeCategory drops only the first equal entry.
	 */
	private Vector<Category>							categories					= new Vector<Category>();
	private ImageIcon									icon;
	
	/**
	 * Properties.setProperty rejects a null key or value, so setDescription and the title
	 * constructor need non-null text.
	 */
	private Properties									properties					= new Properties();

	private Vector<ElementDescriptionChangeListener>	descriptionChangeListeners	= new Vector<ElementDescriptionChangeListener>();

	public SimpleElementDescription() {
		super();
	}

	public SimpleElementDescription(String title) {
		this();
		setDescription(DESCRIPTION_TITLE, title);
	}

	public SimpleElementDescription(String title, ImageIcon icon) {
		this(title);
		setIcon(icon);
	}

	@Override
	public Category[] getCategories() {
		return categories.toArray(new Category[categories.size()]);
	}

	public void addToCategory(Category c) {
		categories.add(c);
		// Category and icon events pass a null old value. Their new value is whatever text is
		// stored under that key, not the category list or icon.
		fireElementDescriptionChanges(DESCRIPTION_CATEGORIES, null);
	}

	public void removeCategory(Category c) {
		categories.remove(c);
		fireElementDescriptionChanges(DESCRIPTION_CATEGORIES, null);
	}

	@Override
	public String getDescription(String key) {
		return properties.getProperty(key);
	}

	public void setDescription(String key, String value) {
		// The old value is read before storing so the event can report both; changing the title
		// from "Copy" to "Move" fires with old "Copy" and new "Move".
		String oldValue = getDescription(key);
		properties.setProperty(key, value);
		fireElementDescriptionChanges(key, oldValue);
	}

	@Override
	public ImageIcon getIcon() {
		if (icon == null) {
			return defaultIcon;
		}
		return icon;
	}

	public void setIcon(ImageIcon icon) {
		this.icon = icon;
		fireElementDescriptionChanges(DESCRIPTION_ICON, null);
	}

	@Override
	public Element newElementInstance(Workflow workflow) {
		// Nothing here records an element class, so there is nothing to instantiate and null is
		// returned.
		return null;
	}

	@Override
	public void addElementDescriptionChangeListener(
			ElementDescriptionChangeListener listener) {
		descriptionChangeListeners.add(listener);
	}

	@Override
	public void removeElementDescriptionChangeListener(
			ElementDescriptionChangeListener listener) {
		descriptionChangeListeners.remove(listener);
	}

	public void fireElementDescriptionChanges(String key, String oldValue) {
		// Listeners are called synchronously in registration order.
		ElementDescriptionChangeEvent event = new ElementDescriptionChangeEvent(this, key, oldValue, getDescription(key));
		for (ElementDescriptionChangeListener listener : descriptionChangeListeners) {
			listener.elementDescriptionChange(event);
		}
	}

	@Override
	public Object getSearchableValue(SearchField<?> field) {
		// A field whose description ends with TYPE gets the first generic argument that
		// ClassUtilities resolves for the runtime class. Title and summary come from the
		// properties table.
		if (field.getDescription().endsWith(TYPE)) {
			return ClassUtilities.getClassArguments(getClass())[0];
		} else if (field.getDescription().equals(DESCRIPTION_TITLE)) {
			return getDescription(DESCRIPTION_TITLE);
		} else if (field.getDescription().equals(DESCRIPTION_SUMMARY)) {
			return getDescription(DESCRIPTION_SUMMARY);
		} else if (field instanceof Category.SearchField) {
			return getCategories();
		}
		return null;
	}

	@Override
	public int compareTo(ElementDescription<?> properties) {
		final String name = getDescription(DESCRIPTION_TITLE);
		final String elementName = properties.getDescription(DESCRIPTION_TITLE);
		return name.compareTo(elementName);
	}
}
