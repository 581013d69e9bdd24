/*
 * Runs searches over files, URLs and strings, with conditions for each field type, some negated,
 * some combined with AND or OR. condition casts a field of unknown value type to the value's type,
 * so each call can pass a plain value. Most checks expect results in input order; searchOr is
 * expected to list other before url.
 */
package com.lornelin.lib.search;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lornelin.lib.search.fields.ByteSearchField;
import com.lornelin.lib.search.fields.ComboBoxSearchField;
import com.lornelin.lib.search.fields.DateSearchField;
import com.lornelin.lib.search.fields.DurationSearchField;
import com.lornelin.lib.search.fields.LongSearchField;
import com.lornelin.lib.search.fields.StringSearchField;
import com.lornelin.lib.search.util.SearchableFile;
import com.lornelin.lib.search.util.SearchableString;
import com.lornelin.lib.search.util.SearchableURL;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SearchTest {

	@TempDir
	File folder;

	@SuppressWarnings("unchecked")
	private static <C> SearchCondition<C> condition(SearchField<?> field, SearchOperator operator, C value, boolean negation) {
		// The unchecked cast holds only if the field and value passed together match, for example
		// a size field with a Long.
		return new SearchCondition<C>((SearchField<C>) field, operator, value, negation);
	}

	@Test
	void filesUrlsAndStringsAreFoundByEachFieldType() throws Exception {
		File small = new File(folder, "Report.txt");
		Files.write(small.toPath(), "the quarterly numbers".getBytes());
		File large = new File(folder, "photo.jpg");
		Files.write(large.toPath(), new byte[3000]);
		// Setting photo.jpg three days back lets the date and age checks tell it apart from the
		// freshly written files.
		large.setLastModified(System.currentTimeMillis() - 3 * 86400000L);
		File sub = new File(folder, "sub");
		sub.mkdir();
		SearchableFile a = new SearchableFile(small);
		SearchableFile b = new SearchableFile(large);
		SearchableFile c = new SearchableFile(sub);
		Searchable[] files = { a, b, c };

		// STARTS_WITH rep matches Report.txt, so the name comparison ignores case.
		assertArrayEquals(new Searchable[] { a }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_NAME, StringSearchField.STARTS_WITH, "rep", false), files));
		// With negation on, ENDS_WITH .TXT keeps what does not end in txt: photo.jpg and the sub
		// folder.
		assertArrayEquals(new Searchable[] { b, c }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_NAME, StringSearchField.ENDS_WITH, ".TXT", true), files));
		// Only a is searched by content, which keeps the binary file and the folder out.
		assertArrayEquals(new Searchable[] { a }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_CONTENT, StringSearchField.CONTAINS, "QUARTER", false), new Searchable[] { a }));
		assertArrayEquals(new Searchable[] { b }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_EXTENSION, StringSearchField.IS, "jpg", false), files));
		// 3000 bytes is more than 2048, while the text file holds 21 bytes.
		assertArrayEquals(new Searchable[] { b }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_SIZE, ByteSearchField.MORE, 2048L, false), new Searchable[] { a, b }));
		assertArrayEquals(new Searchable[] { b }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_LAST_MODIF_DURATION, DurationSearchField.MORE, 86400000L, true), new Searchable[] { b }));
		assertArrayEquals(new Searchable[] { b }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_LAST_MODIF_DATE, DateSearchField.BEFORE, new Date(System.currentTimeMillis() - 86400000L), false), files));
		// IS compares calendar days: a was written today, while b carries a date three days back.
		assertArrayEquals(new Searchable[] { a }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_LAST_MODIF_DATE, DateSearchField.IS, java.sql.Date.valueOf(LocalDate.now()), false), new Searchable[] { a, b }));
		// TYPE_FOLDER matches only the sub folder.
		assertArrayEquals(new Searchable[] { c }, SearchUtilities.search(condition(SearchableFile.SEARCH_FIELD_TYPE, ComboBoxSearchField.IS, SearchableFile.TYPE_FOLDER, false), files));

		SearchableURL url = new SearchableURL("http://example.com:8080/docs/index.html");
		SearchableURL other = new SearchableURL("ftp://files.example.org/pub");
		Searchable[] urls = { url, other };
		SearchCondition<?>[] both = { condition(SearchableURL.SEARCH_FIELD_URL_PROTOCOL, StringSearchField.IS, "http", false),
				condition(SearchableURL.SEARCH_FIELD_URL_PORT, LongSearchField.EQUALS, 8080L, false) };
		// Both conditions hold only for the http URL on port 8080.
		assertArrayEquals(new Searchable[] { url }, SearchUtilities.search(SearchUtilities.ALL_CONDITIONS_STATISFIED, both, urls));
		SearchCondition<?>[] either = { condition(SearchableURL.SEARCH_FIELD_URL_HOST, StringSearchField.CONTAINS, "example.org", false),
				condition(SearchableURL.SEARCH_FIELD_URL_FILE_NAME, StringSearchField.STARTS_WITH, "/docs", false) };
		// Each URL meets one condition: other through its host, url through its path.
		assertArrayEquals(new Searchable[] { other, url }, SearchUtilities.searchOr(either, urls));
		// No URL meets both conditions, so AND returns an empty array.
		assertArrayEquals(new Searchable[0], SearchUtilities.searchAnd(either, urls));
		// The ftp URL gives no port and is expected to read as zero or below, unlike 8080.
		assertArrayEquals(new Searchable[] { other }, SearchUtilities.search(condition(SearchableURL.SEARCH_FIELD_URL_PORT, LongSearchField.LESS_OR_EQUAL, 0L, false), urls));

		SearchableString text = new SearchableString("Hello world");
		SearchField<?> content = SearchableString.getSearchFields()[0];
		assertArrayEquals(new Searchable[] { text }, SearchUtilities.search(condition(content, StringSearchField.CONTAINS, "WORLD", false), new Searchable[] { text }));
		// IS is expected to match the whole text, so hello alone does not match Hello world.
		assertEquals(0, SearchUtilities.search(condition(content, StringSearchField.IS, "hello", false), new Searchable[] { text }).length);
	}
}
