/*
 * Tests the search panel and its value editors by building panels and condition rows, reading back
 * the SearchCondition objects they produce, and running those conditions over SearchableURL items
 * with SearchUtilities.search. Properties are the persistence path under test: a panel or editor
 * writes them with getProperties, and a fresh instance reads them with setProperties, after which
 * the copy must report the same fields, operators, values and mode. Swing objects are built and
 * changed inside onEdt callbacks, and the tests use each callback's return value to carry the
 * built component out. The row helper reaches into a row of jConditionsPanel, so it depends on
 * that panel's child layout.
 */
package com.lornelin.lib.search.gui;

import static com.lornelin.lib.swing.SwingTests.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.search.SearchCondition;
import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchUtilities;
import com.lornelin.lib.search.Searchable;
import com.lornelin.lib.search.editors.AbstractSearchEditor;
import com.lornelin.lib.search.editors.ArrayEditor;
import com.lornelin.lib.search.editors.BigDecimalEditor;
import com.lornelin.lib.search.editors.BooleanEditor;
import com.lornelin.lib.search.editors.ByteEditor;
import com.lornelin.lib.search.editors.DateEditor;
import com.lornelin.lib.search.editors.DurationEditor;
import com.lornelin.lib.search.editors.LongEditor;
import com.lornelin.lib.search.editors.NumberEditor;
import com.lornelin.lib.search.editors.StringEditor;
import com.lornelin.lib.search.fields.ClassSearchField;
import com.lornelin.lib.search.fields.StringSearchField;
import com.lornelin.lib.search.util.SearchableURL;
import com.lornelin.lib.swing.SwingTests;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Properties;

import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

class SearchPanelTest {

	/**
	 * Builds a condition from a field typed only as SearchField<?>. The unchecked cast lets one
	 * helper serve every value type, so a value that does not suit the field is not caught by this
	 * call.
	 */
	@SuppressWarnings("unchecked")
	private static <C> SearchCondition<C> condition(SearchField<?> field, com.lornelin.lib.search.SearchOperator operator, C value, boolean negation) {
		return new SearchCondition<C>((SearchField<C>) field, operator, value, negation);
	}

	/**
	 * Returns the JSearchCondition held by the row at the given index of jConditionsPanel. The
	 * cast assumes each child of that panel is a JInternalSearchCondition, and because the
	 * predicate accepts any match, it relies on each row holding a single JSearchCondition.
	 */
	private static JSearchCondition row(JSearchPanel panel, int index) {
		return SwingTests.find((JInternalSearchCondition) panel.jConditionsPanel.getComponent(index), JSearchCondition.class, c -> true);
	}

	@Test
	void conditionsMadeInThePanelSearchAndSurviveProperties() throws Exception {
		// A new panel already has one row at index 0, which is filled in here; addNewCondition
		// then supplies the row at index 1.
		JSearchPanel panel = onEdt(() -> {
			JSearchPanel searchPanel = new JSearchPanel(SearchableURL.getSearchFields());
			row(searchPanel, 0).setSearchCondition(condition(SearchableURL.SEARCH_FIELD_URL_HOST, StringSearchField.CONTAINS, "example", false));
			searchPanel.addNewCondition();
			row(searchPanel, 1).setSearchCondition(condition(SearchableURL.SEARCH_FIELD_URL_PROTOCOL, StringSearchField.IS, "ftp", true));
			// With all conditions required, an item must have a host containing example and a
			// protocol that is not ftp.
			searchPanel.setSearchMode(JSearchPanel.SEARCH_MODE_ALL_CONDITIONS_STATISFIED);
			return searchPanel;
		});
		SearchableURL http = new SearchableURL("http://www.example.com/");
		SearchableURL ftp = new SearchableURL("ftp://example.com/");
		SearchableURL otherHost = new SearchableURL("http://other.org/");
		Searchable[] urls = { http, ftp, otherHost };
		SearchCondition<?>[] conditions = panel.getSearchConditions();
		assertEquals("example", conditions[0].getSearchedValue());
		assertTrue(conditions[1].isNegation());
		assertArrayEquals(new Searchable[] { http }, SearchUtilities.search(panel.getSearchMode(), conditions, urls));

		// The properties carry both rows and the search mode, so the copy below needs no other
		// set-up.
		Properties properties = panel.getProperties();
		JSearchPanel copy = onEdt(() -> {
			JSearchPanel searchPanel = new JSearchPanel(SearchableURL.getSearchFields());
			searchPanel.setProperties(properties);
			return searchPanel;
		});
		SearchCondition<?>[] copied = copy.getSearchConditions();
		assertEquals(2, copied.length);
		// assertSame checks that the restored field and operator are the shared constant objects,
		// not merely equal ones.
		assertSame(SearchableURL.SEARCH_FIELD_URL_PROTOCOL, copied[1].getSearchField());
		assertSame(StringSearchField.IS, copied[1].getSearchOperator());
		assertEquals("ftp", copied[1].getSearchedValue());
		assertEquals(JSearchPanel.SEARCH_MODE_ALL_CONDITIONS_STATISFIED, copy.getSearchMode());
		onEdt(() -> {
			copy.setSearchMode(JSearchPanel.SEARCH_MODE_ONE_CONDITION_STATISFIED);
			return null;
		});
		// In one-condition mode all three match: the first two have example in the host, and
		// other.org has protocol http, which satisfies the negated IS ftp condition.
		assertEquals(3, SearchUtilities.search(copy.getSearchMode(), copied, urls).length);
	}

	@Test
	void aDisabledRowNeitherAddsNorRemovesRows() throws Exception {
		// The panel holds two rows: the initial one plus the one added here. The count must stay
		// at 2 through the clicks below.
		JSearchPanel panel = onEdt(() -> {
			JSearchPanel searchPanel = new JSearchPanel(SearchableURL.getSearchFields());
			searchPanel.addNewCondition();
			return searchPanel;
		});
		JInternalSearchCondition row = (JInternalSearchCondition) panel.jConditionsPanel.getComponent(0);
		// The row's second child is taken as the button container, and the loop below indexes into
		// it.
		Container buttons = (Container) row.getComponent(1);
		onEdt(() -> {
			row.setEnabled(false);
			return null;
		});
		// the remove button, then the add button
		for (int i = 0; i < 2; i++) {
			Component button = buttons.getComponent(i);
			onEdt(() -> {
				// A raw MOUSE_CLICKED event at (1,1) with click count 1 is sent straight to the
				// button, not through doClick.
				button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
				return null;
			});
			// The count is checked after each click, so neither the remove button nor the add
			// button may change it.
			assertEquals(2, panel.getSearchConditions().length);
		}
	}

	@Test
	void aFieldWithoutEditorGivesARowWithoutValue() throws Exception {
		SearchCondition<?> condition = onEdt(() -> {
			// The row's only field is a ClassSearchField, so the row is built without a value
			// editor.
			JSearchCondition row = new JSearchCondition(new SearchField<?>[] { new ClassSearchField("Type") });
			// Writing the row's own properties back into it checks that setProperties copes with a
			// row that has no value to restore.
			row.setProperties(row.getProperties());
			return row.getSearchCondition();
		});
		assertNull(condition.getSearchedValue());
	}

	/**
	 * Loads the value into the source editor by asking for its component with that value, copies
	 * the editor's properties into the second editor, and asserts that the second one reports the
	 * same value. A failure is labelled with the editor's class name. All steps run inside one
	 * onEdt call.
	 */
	private static <T> void roundTrip(AbstractSearchEditor<T> editor, AbstractSearchEditor<T> copy, T value) throws Exception {
		onEdt(() -> {
			editor.getEditorComponent(value, false);
			copy.setProperties(editor.getProperties());
			assertEquals(value, copy.getEditorValue(), editor.getClass().getSimpleName());
			return null;
		});
	}

	@Test
	void editorsKeepTheirValuesThroughProperties() throws Exception {
		roundTrip(new StringEditor(), new StringEditor(), "text");
		roundTrip(new LongEditor(), new LongEditor(), 42L);
		// 3 × 1024 × 1024 = 3145728 is passed as a long, the value type the ByteEditor round trip
		// uses here.
		roundTrip(new ByteEditor(), new ByteEditor(), 3L * 1024 * 1024);
		roundTrip(new DateEditor(), new DateEditor(), Date.from(LocalDate.of(2009, 2, 13).atStartOfDay(ZoneId.systemDefault()).toInstant()));
		// 2 × 3600000 = 7200000 milliseconds, two hours.
		roundTrip(new DurationEditor(), new DurationEditor(), 2L * 3600000);
		// BigDecimal.equals also compares scale, so the copy must give back 12.50 with scale 2;
		// 12.5 would fail.
		roundTrip(new BigDecimalEditor(), new BigDecimalEditor(), new BigDecimal("12.50"));
		// The cast makes T infer as Number, which matches NumberEditor's type.
		roundTrip(new NumberEditor(), new NumberEditor(), (Number) 123456789L);
		NumberEditor number = new NumberEditor();
		// The same editor is reused so that the null round trip that follows starts from an editor
		// that already held 2.5.
		roundTrip(number, new NumberEditor(), (Number) 2.5);
		// an editor given no value after a value keeps and saves none
		roundTrip(number, new NumberEditor(), null);
		BigDecimalEditor decimal = new BigDecimalEditor();
		roundTrip(decimal, new BigDecimalEditor(), new BigDecimal("3.5"));
		// The same null-after-value check, made for BigDecimalEditor after it held 3.5.
		roundTrip(decimal, new BigDecimalEditor(), null);
		onEdt(() -> {
			// The component is requested with no value, then text is typed and committed as a user
			// would; the result must equal BigDecimal 725 with scale 0.
			JFormattedTextField typed = (JFormattedTextField) decimal.getEditorComponent(null, false);
			typed.setText("725");
			typed.commitEdit();
			assertEquals(new BigDecimal("725"), decimal.getEditorValue());
			return null;
		});
		roundTrip(new BooleanEditor(), new BooleanEditor(), Boolean.TRUE);
		Object[] items = { "one", "two", "three" };
		// Both editors share the same items array, and the value is one of its entries.
		roundTrip(new ArrayEditor(items), new ArrayEditor(items), "two");
	}
}
