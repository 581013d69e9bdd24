/*
 * Defines a named, identified category with an icon, plus a search field that filters by category
 * arrays.
 */
package com.lornelin.lib.actions.elements;

import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.AbstractSearchEditor;

import javax.swing.ImageIcon;

public interface Category extends Comparable<Category> {
	
	public String getDescription();
	public ImageIcon getIcon();
	public String getName();
	public String getID();
	
	public static class SearchField extends com.lornelin.lib.search.SearchField<Category[]> {

		/**
		 * The label comes from the package bundle when the class loads.
		 */
		public static final SearchOperator IS = new SearchOperator(Messages.getString("Category.is"));
		
		public SearchField(String fieldName) {
			super(fieldName);
		}

		@Override
		public boolean allowsNegation() {
			return true;
		}
		
		@Override
		public SearchOperator[] operators() {
			return new SearchOperator[] {
					IS
			};
		}

		/**
		 * Returns true as soon as any category matches any searched value by equals,
		 * case-insensitive name or case-insensitive ID; condition is not read, IS being the only
		 * operator. Either array empty gives false. Example: a category named "Files" matches a
		 * searched one named "files" even with different IDs.
		 */
		@Override
		public boolean match(Category[] categories, SearchOperator condition, Category[] searchedValues) {
			for(Category category : categories) {
				for(Category searched : searchedValues) {
					if(searched.equals(category)) {
						return true;
					}
					if(searched.getName().equalsIgnoreCase(category.getName())) {
						return true;
					}
					if(searched.getID().equalsIgnoreCase(category.getID())) {
						return true;
					}
				}
			}
			
			return false;
		}

		@Override
		public AbstractSearchEditor<Category[]> getEditor() {
			// No editor is provided for categories
			return null;
		}
	}

}
