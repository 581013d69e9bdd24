/*
 * Describes an element type: string metadata looked up by key, an icon, categories, and a factory
 * that creates element instances for a workflow. Listeners can be registered for description
 * changes, reported as ElementDescriptionChangeEvent. Descriptions are also Searchable and
 * Comparable with one another.
 */
package com.lornelin.lib.actions.elements;

import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.search.Searchable;

import javax.swing.ImageIcon;

public interface ElementDescription<T extends Element> extends Searchable, Comparable<ElementDescription<?>> {
	
	public static final String CATEGORY_SEPARATOR = ";";
	/**
	 * Keys accepted by getDescription(String); subinterfaces add more, such as ActionDescription's
	 * input and warning keys and VariableDescription's content key.
	 */
	public static final String TYPE = "type";
	public static final String DESCRIPTION_TITLE = "description.title";
	public static final String DESCRIPTION_SUMMARY = "description.summary";
	public static final String DESCRIPTION_COMPANY_NAME = "description.company.name";
	public static final String DESCRIPTION_COMPANY_WEBSITE = "description.company.website";
	public static final String DESCRIPTION_COMPANY_SUPPORT = "description.support.website";
	public static final String DESCRIPTION_VERSION = "description.version";
	public static final String DESCRIPTION_COPYRIGHT = "description.copyright";
	public static final String DESCRIPTION_ICON = "description.icon";
	public static final String DESCRIPTION_CATEGORIES = "description.categories";

	public Element newElementInstance(Workflow workflow);

	public String getDescription(String key);

	public ImageIcon getIcon();

	public Category[] getCategories();

	public void addElementDescriptionChangeListener(ElementDescriptionChangeListener listener);
	public void removeElementDescriptionChangeListener(ElementDescriptionChangeListener listener);

}
