/*
 * Describes an element class by reading text entries from a resource bundle tied to that class,
 * and builds the matching action or variable description from the bundle's type entry. Categories,
 * icon and search values are all derived on demand from getDescription, which maps a missing key
 * to null; only the bundle itself is kept. No method here changes the bundle, so registered
 * listeners hear of changes only when outside code calls fireElementDesccriptionChange. Element
 * instances are created reflectively from the stored class.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.ResourceBundleUtilities;
import com.lornelin.lib.StringUtilities;
import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.Category;
import com.lornelin.lib.actions.elements.Element;
import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.elements.ElementDescriptionChangeEvent;
import com.lornelin.lib.actions.elements.ElementDescriptionChangeListener;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.tools.categories.SimpleCategory;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.search.SearchField;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

public abstract class ResourceBundleElementDescription<T extends Element> implements ElementDescription<T> {

	private static final long						serialVersionUID	= -7953843190870065580L;

	private Vector<ElementDescriptionChangeListener>	listeners;
	private final ResourceBundle						resourceBunble;

	private final Class<? extends Element>				elementClazz;

	/**
	 * Reads the type entry once per branch. A type other than "action" or "variable" (case
	 * ignored) yields null, and a bundle without the entry throws MissingResourceException from
	 * getString.
	 */
	public static ElementDescription<?> getElementDescription(Class<? extends Element> clazz) throws IOException {
		if (getBundle(clazz).getString(TYPE).equalsIgnoreCase(ResourceBundleActionDescription.TYPE_ACTION)) {
			return new ResourceBundleActionDescription((Class<? extends Action>) clazz);
		} else if (getBundle(clazz).getString(TYPE).equalsIgnoreCase(ResourceBundleVariableDescription.TYPE_VARIABLE)) {
			return new ResourceBundleVariableDescription((Class<? extends Variable>) clazz);
		}
		return null;
	}

	protected static ResourceBundle getBundle(Class<? extends Element> elementClazz) {
		return ResourceBundleUtilities.getBundle(elementClazz, getResourceBundleName(elementClazz));
	}

	/**
	 * Derives the bundle base name by lowercasing the first letter of the simple class name, so a
	 * class named PrintText is looked up as printText.
	 */
	protected static String getResourceBundleName(Class<? extends Element> elementClazz) {
		String className = elementClazz.getSimpleName();
		return new StringBuilder(className.substring(0, 1).toLowerCase())
				.append(className.substring(1)).toString();
	}

	public ResourceBundleElementDescription(Class<? extends Element> elementClazz) throws IOException {
		// Hands bundle resolution to ResourceBundleUtilities, passing the class and the derived
		// base name.
		this(elementClazz,  getBundle(elementClazz));
	}

	public ResourceBundleElementDescription(Class<? extends Element> elementClazz, String baseName) throws IOException {
		// Loads the named bundle for the default locale through the element class's own class
		// loader, so bundles that sit beside the element's code are found.
		this(elementClazz, ResourceBundle.getBundle(baseName, Locale.getDefault(), elementClazz.getClassLoader()));
	}

	/**
	 * Both other constructors end here, and the listener list starts empty.
	 */
	public ResourceBundleElementDescription(Class<? extends Element> elementClazz, ResourceBundle resourceBundle) {
		this.resourceBunble = resourceBundle;
		this.elementClazz = elementClazz;
		this.listeners = new Vector<ElementDescriptionChangeListener>();
	}

	public abstract ImageIcon defaultIcon();

	@Override
	public Category[] getCategories() {
		// The categories entry is a single string split on CATEGORY_SEPARATOR. Each part is passed
		// through removeBeginingAndEndingCharacters with a space. A resulting name starting with #
		// gets an ID without the #, so "#io" gets ID "io" while "io" keeps ID "io". A part equal
		// to one already collected, by SimpleCategory's equals, is dropped, and first-appearance
		// order is kept.
		String categoriesValue = getDescription(DESCRIPTION_CATEGORIES);
		if (categoriesValue != null) {
			final String[] categories = categoriesValue.split(CATEGORY_SEPARATOR);
			final Vector<Category> result = new Vector<Category>();
			for (final String c : categories) {
				final SimpleCategory category = new SimpleCategory(StringUtilities.removeBeginingAndEndingCharacters(c, ' '));
				if (category.getName().startsWith("#")) {
					category.setID(category.getName().substring(1));
				} else {
					category.setID(category.getName());
				}
				if (!result.contains(category)) {
					result.add(category);
				}
			}
			return result.toArray(new Category[result.size()]);
		} else {
			return null;
		}
	}

	@Override
	public String getDescription(String key) {
		try {
			// A key absent from the bundle and its parent chain maps to null instead of
			// propagating MissingResourceException.
			return resourceBunble.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	@Override
	public ImageIcon getIcon() {
		// With no icon entry, getResource(null) throws, and a resource that is not found gives
		// ImageIcon a null URL. Both cases land in the catch, which returns the subclass's
		// defaultIcon.
		String iconAddr = getDescription(DESCRIPTION_ICON);
		try {
			return new ImageIcon(elementClazz.getResource(iconAddr));
		} catch (Exception e) {
			return defaultIcon();
		}
	}

	public Class<? extends Element> getElementClass() {
		return elementClazz;
	}

	@Override
	public Element newElementInstance(Workflow workflow) {
		try {
			// Prefers a constructor taking the Workflow. If that constructor is absent or fails,
			// it falls back to the no-argument constructor. If both fail, it prints the error and
			// returns null.
			return elementClazz.getConstructor(Workflow.class).newInstance(workflow);
		} catch (final Exception e1) {
			try {
				return elementClazz.newInstance();
			} catch (final Exception e) {
				PrintError.print(e);
				return null;
			}
		}
	}

	@Override
	public void addElementDescriptionChangeListener(ElementDescriptionChangeListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeElementDescriptionChangeListener(ElementDescriptionChangeListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * The event carries the caller-supplied old value and the bundle's current value for the key.
	 * Listeners are called synchronously in registration order.
	 */
	public void fireElementDesccriptionChange(String descriptionKey, String oldValue) {
		ElementDescriptionChangeEvent e = new ElementDescriptionChangeEvent(this, descriptionKey, oldValue, getDescription(descriptionKey));
		for (ElementDescriptionChangeListener l : listeners) {
			l.elementDescriptionChange(e);
		}
	}

	@Override
	public Object getSearchableValue(SearchField<?> field) {
		// A field whose description ends with TYPE gets the first generic argument that
		// ClassUtilities resolves for this description's runtime class. Title and summary fields
		// get bundle text, and category fields get the parsed categories.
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
		// Orders by title with String.compareTo, which is case-sensitive, so "Zip" sorts before
		// "add".
		final String name = getDescription(DESCRIPTION_TITLE);
		final String elementName = properties.getDescription(DESCRIPTION_TITLE);
		return name.compareTo(elementName);
	}
}
