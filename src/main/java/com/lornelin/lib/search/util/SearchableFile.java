/*
 * Wraps a file path so the search engine can query it by name, content, extension, modification
 * date, age, size and kind. Each static field descriptor is a singleton, and getSearchableValue
 * uses the descriptor's class to pick which property to read from the file system on each call.
 * Localized titles and the two kind constants are built during static initialization, and the kind
 * constants become the choices of the kind field.
 */
package com.lornelin.lib.search.util;

import com.lornelin.lib.DescribedObject;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.Searchable;
import com.lornelin.lib.search.fields.ByteSearchField;
import com.lornelin.lib.search.fields.ComboBoxSearchField;
import com.lornelin.lib.search.fields.DateSearchField;
import com.lornelin.lib.search.fields.DurationSearchField;
import com.lornelin.lib.search.fields.StringSearchField;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Date;

public class SearchableFile extends File implements Searchable {
	private static final long serialVersionUID = -8541575479822880992L;

	/**
	 * Must stay above TYPE_FILE and TYPE_FOLDER, because static initializers run in text order and
	 * moving these lower would hand null descriptions to the constants.
	 */
	private static final String txtFile = Messages.getString("SearchableFile.type.file");
	private static final String txtFolder = Messages.getString("SearchableFile.type.folder");

	public static final FileType TYPE_FILE = new FileType("file", txtFile);
	public static final FileType TYPE_FOLDER = new FileType("folder", txtFolder);

	/**
	 * Declared before SEARCH_FIELD_TYPE because FileSearchFieldType's constructor passes this
	 * array as its choices; placed after, it would still be null when that field is built during
	 * class initialization.
	 */
	private static FileType[] TYPES = new FileType[]{TYPE_FILE, TYPE_FOLDER};

	public static SearchField<?> SEARCH_FIELD_NAME = new FileSearchFieldName();
	public static SearchField<?> SEARCH_FIELD_CONTENT = new FileSearchFieldContent();
	public static SearchField<?> SEARCH_FIELD_EXTENSION = new FileSearchFieldExtension();
	public static SearchField<?> SEARCH_FIELD_LAST_MODIF_DATE = new FileSearchFieldLastModifDate();
	public static SearchField<?> SEARCH_FIELD_LAST_MODIF_DURATION = new FileSearchFieldLastModifDuration();
	public static SearchField<?> SEARCH_FIELD_SIZE = new FileSearchFieldSize();
	public static SearchField<?> SEARCH_FIELD_TYPE = new FileSearchFieldType();

	/**
	 * Display order of the fields; the age field comes before the date field here, unlike the
	 * declaration order above.
	 */
	private static SearchField<?>[] SEARCH_FIELDS = new SearchField<?>[] { SEARCH_FIELD_NAME, SEARCH_FIELD_CONTENT,
			SEARCH_FIELD_EXTENSION, SEARCH_FIELD_LAST_MODIF_DURATION, SEARCH_FIELD_LAST_MODIF_DATE,
			SEARCH_FIELD_SIZE, SEARCH_FIELD_TYPE,};

	public SearchableFile(File file) {
		super(file.getPath());
	}

	public SearchableFile(File parent, String child) {
		super(parent, child);
	}

	public SearchableFile(String pathname) {
		super(pathname);
	}

	public SearchableFile(String parent, String child) {
		super(parent, child);
	}

	public SearchableFile(URI uri) {
		super(uri);
	}

	/**
	 * Dispatches on the field's class with instanceof, so subclasses built with a custom title
	 * match too; a field of any other class yields null.
	 */
	@Override
	public Object getSearchableValue(SearchField<?> field) {
		if (field instanceof FileSearchFieldName) {
			return getName();

		} else if (field instanceof FileSearchFieldContent) {
			// An IOException is printed and reported as a null value instead of being thrown to
			// the caller.
			try {
				return FileUtilities.read(this);
			} catch (IOException e) {
				PrintError.print(e);
				return null;
			}

		} else if (field instanceof FileSearchFieldExtension) {
			return FileUtilities.getExtension(this);

		} else if (field instanceof FileSearchFieldLastModifDate) {
			// File.lastModified returns 0 for a missing file, which gives the epoch date here.
			return new Date(lastModified());

		} else if (field instanceof FileSearchFieldLastModifDuration) {
			// Age in milliseconds: modified at 1,000 with the clock at 61,000 gives 60,000, and a
			// missing file gives the full current time.
			return new Date().getTime() - lastModified();

		} else if (field instanceof FileSearchFieldSize) {
			return length();

		} else if (field instanceof FileSearchFieldType) {
			// Paths that are neither a directory nor a regular file, such as missing ones, fall
			// through to the final null.
			if (isDirectory())
				return TYPE_FOLDER;
			else if (isFile())
				return TYPE_FILE;

		}

		return null;
	}

	/**
	 * Instance view of the shared static list; the array itself is returned, not a copy.
	 */
	public SearchField<?>[] searchFields() {
		return getSearchFields();
	}

	public static SearchField<?>[] getSearchFields() {
		return SEARCH_FIELDS;
	}

	public static class FileType extends DescribedObject<String> {

		public FileType(String data, String description) {
			super(data, description);
		}

	}

	/**
	 * Each field class below keeps a localized default title, read once per class, and offers a
	 * constructor for a custom title.
	 */
	public static class FileSearchFieldName extends StringSearchField {
		private static String txtTitle = Messages.getString("SearchableFile.name");

		public FileSearchFieldName(String title) {
			super(title);
		}

		public FileSearchFieldName() {
			this(txtTitle);
		}

	}

	public static class FileSearchFieldContent extends StringSearchField {
		private static String txtTitle = Messages.getString("SearchableFile.content");

		public FileSearchFieldContent(String title) {
			super(title);
		}

		public FileSearchFieldContent() {
			this(txtTitle);
		}

	}

	public static class FileSearchFieldExtension extends StringSearchField {
		private static String txtTitle = Messages.getString("SearchableFile.extension");

		public FileSearchFieldExtension(String title) {
			super(title);
		}

		public FileSearchFieldExtension() {
			this(txtTitle);
		}

	}

	public static class FileSearchFieldLastModifDate extends DateSearchField {
		private static String txtTitle = Messages.getString("SearchableFile.lastModificationDate");

		public FileSearchFieldLastModifDate(String title) {
			super(title);
		}

		public FileSearchFieldLastModifDate() {
			this(txtTitle);
		}

	}

	public static class FileSearchFieldLastModifDuration extends DurationSearchField {
		private static String txtTitle = Messages.getString("SearchableFile.lastModification");

		public FileSearchFieldLastModifDuration(String title) {
			super(title);
		}

		public FileSearchFieldLastModifDuration() {
			this(txtTitle);
		}

	}

	public static class FileSearchFieldSize extends ByteSearchField {
		private static String txtTitle = Messages.getString("SearchableFile.size");

		public FileSearchFieldSize(String title) {
			super(title);
		}

		public FileSearchFieldSize() {
			this(txtTitle);
		}

	}

	public static class FileSearchFieldType extends ComboBoxSearchField {
		private static String txtTitle = Messages.getString("SearchableFile.type");

		public FileSearchFieldType(String title) {
			super(title, TYPES);
		}

		public FileSearchFieldType() {
			this(txtTitle);
		}

	}
}
