/*
 * Exposes a URL to the search engine through five descriptor fields: the full text, host, file
 * part, protocol and port. The wrapped URL is fixed at construction, and getSearchableValue picks
 * the property by the class of the field it receives, reading it from the URL on each call. The
 * convenience constructors build the URL through the standard URL constructors and let
 * MalformedURLException propagate.
 */
package com.lornelin.lib.search.util;

import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.Searchable;
import com.lornelin.lib.search.fields.LongSearchField;
import com.lornelin.lib.search.fields.StringSearchField;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLStreamHandler;

public class SearchableURL implements Searchable {

	public static SearchField<?> SEARCH_FIELD_URL = new URLSearchField();
	public static SearchField<?> SEARCH_FIELD_URL_HOST = new URLHostSearchField();
	public static SearchField<?> SEARCH_FIELD_URL_FILE_NAME = new URLFileNameSearchField();
	public static SearchField<?> SEARCH_FIELD_URL_PROTOCOL = new URLProtocolSearchField();
	public static SearchField<?> SEARCH_FIELD_URL_PORT = new URLPortSearchField();

	/**
	 * Order in which the fields are listed to callers; the same array object is returned on every
	 * call.
	 */
	private static SearchField<?>[] SEARCH_FIELDS = new SearchField<?>[] { SEARCH_FIELD_URL, SEARCH_FIELD_URL_HOST,
			SEARCH_FIELD_URL_FILE_NAME, SEARCH_FIELD_URL_PROTOCOL, SEARCH_FIELD_URL_PORT, };

	private final URL url;

	public SearchableURL(URL url) {
		this.url = url;
	}

	public SearchableURL(String spec) throws MalformedURLException {
		this(new URL(spec));
	}

	public SearchableURL(String protocol, String host, int port, String file) throws MalformedURLException {
		this(new URL(protocol, host, port, file));
	}

	public SearchableURL(String protocol, String host, int port, String file, URLStreamHandler handler)
			throws MalformedURLException {
		this(new URL(protocol, host, port, file, handler));
	}

	public SearchableURL(String protocol, String host, String file) throws MalformedURLException {
		this(new URL(protocol, host, file));
	}

	public SearchableURL(URL context, String spec) throws MalformedURLException {
		this(new URL(context, spec));
	}

	public SearchableURL(URL context, String spec, URLStreamHandler handler) throws MalformedURLException {
		this(new URL(context, spec, handler));
	}

	public URL getUrl() {
		return url;
	}

	@Override
	public Object getSearchableValue(SearchField<?> field) {
		// Matching uses instanceof, so a subclass created with a custom title is treated like the
		// default field; any other field gives null.
		if (field instanceof URLSearchField) {
			return url.toString();

		} else if (field instanceof URLHostSearchField) {
			return url.getHost();

		} else if (field instanceof URLFileNameSearchField) {
			// getFile returns the path plus any query string; path /a/b with query q=1 gives
			// /a/b?q=1.
			return url.getFile();

		} else if (field instanceof URLProtocolSearchField) {
			return url.getProtocol();

		} else if (field instanceof URLPortSearchField) {
			// Widened to long so the boxed value is a Long; a URL without an explicit port reports
			// -1 rather than the protocol default.
			return (long) url.getPort();
		}
		return null;
	}

	public SearchField<?>[] searchFields() {
		return getSearchFields();
	}

	public static SearchField<?>[] getSearchFields() {
		return SEARCH_FIELDS;
	}

	/**
	 * Each field class below reads its localized default title once into a package-visible
	 * constant and also accepts a custom title.
	 */
	public static class URLSearchField extends StringSearchField {
		static final String name = Messages.getString("SearchableURL.url");

		public URLSearchField(String title) {
			super(title);
		}

		public URLSearchField() {
			this(name);
		}

	}

	public static class URLFileNameSearchField extends StringSearchField {
		static final String name = Messages.getString("SearchableURL.url.fileName");

		public URLFileNameSearchField(String title) {
			super(title);
		}

		public URLFileNameSearchField() {
			this(name);
		}

	}

	public static class URLHostSearchField extends StringSearchField {
		static final String name = Messages.getString("SearchableURL.url.host");

		public URLHostSearchField(String title) {
			super(title);
		}

		public URLHostSearchField() {
			this(name);
		}

	}

	/**
	 * Port field typed as a long number, matching the widened value returned above.
	 */
	public static class URLPortSearchField extends LongSearchField {
		static final String name = Messages.getString("SearchableURL.url.port");

		public URLPortSearchField(String title) {
			super(title);
		}

		public URLPortSearchField() {
			this(name);
		}

	}

	public static class URLProtocolSearchField extends StringSearchField {
		static final String name = Messages.getString("SearchableURL.url.protocol");

		public URLProtocolSearchField(String title) {
			super(title);
		}

		public URLProtocolSearchField() {
			this(name);
		}

	}
}
