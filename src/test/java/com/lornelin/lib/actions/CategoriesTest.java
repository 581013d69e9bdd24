/*
 * Checks the categories that element descriptions read from their classes' resource bundles, the
 * search of descriptions by category, and a description's change events. Four descriptions are
 * used: a suffix action with three categories, a length action, an action with no category and a
 * file variable.
 */
package com.lornelin.lib.actions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.actions.TestElements.FileVariable;
import com.lornelin.lib.actions.TestElements.LengthAction;
import com.lornelin.lib.actions.TestElements.NothingAction;
import com.lornelin.lib.actions.TestElements.SuffixAction;
import com.lornelin.lib.actions.elements.Category;
import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.elements.ElementDescriptionChangeEvent;
import com.lornelin.lib.actions.tools.categories.FilesCategory;
import com.lornelin.lib.actions.tools.categories.SimpleCategory;
import com.lornelin.lib.actions.tools.categories.TextCategory;
import com.lornelin.lib.actions.tools.elements.ResourceBundleElementDescription;
import com.lornelin.lib.search.SearchCondition;
import com.lornelin.lib.search.SearchUtilities;
import com.lornelin.lib.search.Searchable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class CategoriesTest {

	@Test
	void elementsAreFoundByTheCategoriesOfTheirBundle() throws Exception {
		ElementDescription<?> suffix = ResourceBundleElementDescription.getElementDescription(SuffixAction.class);
		ElementDescription<?> length = ResourceBundleElementDescription.getElementDescription(LengthAction.class);
		ElementDescription<?> nothing = ResourceBundleElementDescription.getElementDescription(NothingAction.class);
		ElementDescription<?> file = ResourceBundleElementDescription.getElementDescription(FileVariable.class);
		Category[] categories = suffix.getCategories();
		// The suffix action's bundle gives three categories in order: the text category, a simple
		// category named "My tools", and the files category.
		assertEquals(3, categories.length);
		assertEquals("My tools", categories[1].getName());
		assertEquals("FilesCategory", categories[2].getID());
		assertEquals(new TextCategory(), categories[0]);
		// A simple category matches ignoring case in both equals and hashCode, since "my TOOLS" is
		// found in a hash set that holds "My tools".
		assertTrue(new HashSet<>(Arrays.asList(categories)).contains(new SimpleCategory("my TOOLS")));
		// A description whose bundle names no category returns null, not an empty array.
		assertNull(nothing.getCategories());
		assertEquals("Text", new TextCategory().getName());
		assertNotNull(FilesCategory.filesCategory.getIcon());
		assertNotNull(new SimpleCategory("Mine").getIcon());

		Searchable[] descriptions = { suffix, length, nothing, file };
		Category.SearchField field = new Category.SearchField("categories");
		// IS returns each description holding the category, in the order of the input array; the
		// description without categories matches none.
		assertArrayEquals(new Searchable[] { suffix, length }, SearchUtilities.search(
				new SearchCondition<Category[]>(field, Category.SearchField.IS, new Category[] { new TextCategory() }), descriptions));
		assertArrayEquals(new Searchable[] { suffix, file }, SearchUtilities.search(
				new SearchCondition<Category[]>(field, Category.SearchField.IS, new Category[] { FilesCategory.filesCategory }), descriptions));
		// With the extra true argument, suffix, which holds "My tools", is left out, while length
		// and file are returned.
		assertArrayEquals(new Searchable[] { length, file }, SearchUtilities.search(
				new SearchCondition<Category[]>(field, Category.SearchField.IS, new Category[] { new SimpleCategory("my TOOLS") }, true),
				new Searchable[] { suffix, length, file }));

		Vector<ElementDescriptionChangeEvent> changes = new Vector<>();
		// Each change event is collected through a method reference. Firing a change of
		// "description.title" with an old value reports the bundle's current text "Add a suffix"
		// as the new value.
		suffix.addElementDescriptionChangeListener(changes::add);
		((ResourceBundleElementDescription<?>) suffix).fireElementDesccriptionChange("description.title", "Old title");
		assertEquals("Old title", changes.get(0).getOldValue());
		assertEquals("Add a suffix", changes.get(0).getNewValue());
	}
}
