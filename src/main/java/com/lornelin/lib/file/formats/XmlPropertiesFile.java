/*
 * Stores a java.util.Properties table in this path as XML and reads it back, and describes itself
 * as XML text for the content-file framework. getContent and parse only call getProperties and
 * setProperties. Those two share one cached Properties field: the first successful read fills it,
 * and every write replaces it before saving. The object itself is the File handed to the input and
 * output streams.
 */
package com.lornelin.lib.file.formats;

import com.lornelin.lib.file.MimeType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Properties;

public class XmlPropertiesFile extends AbstractContentFile<Properties>{
	
	private static final long serialVersionUID = 3850831066537247311L;
	public static final String MIME_DESCRIPTION = Messages.getString("XmlPropertiesFile.description"); //$NON-NLS-1$
	public static final String MIME_EXTENSION = "xml"; //$NON-NLS-1$
	public static final String MIME_TYPE = "text/xml"; //$NON-NLS-1$
	
	public static MimeType getStaticMimeType(){
		MimeType mimeType = new MimeType(MIME_TYPE, MIME_EXTENSION, MIME_DESCRIPTION);
		return mimeType;
	}
	
	private Properties properties;
	
	public XmlPropertiesFile(File parent, String child) {
		super(parent, child);
	}

	public XmlPropertiesFile(File file) {
		super(file);
	}

	public XmlPropertiesFile(String parent, String child) {
		super(parent, child);
	}

	public XmlPropertiesFile(String pathname) {
		super(pathname);
	}

	public XmlPropertiesFile(URI uri) {
		super(uri);
	}

	/**
	 * Reads the file until a read succeeds; later calls return the cached object, so changes made
	 * to the file on disk afterwards are not seen.
	 */
	public Properties getProperties()throws FileNotFoundException, IOException {
		if (properties == null){
			Properties loaded = new Properties();
			try (FileInputStream in = new FileInputStream(this)) {
				loaded.loadFromXML(in);
			}
			// Assigned only after loadFromXML returns, so a failed or malformed read leaves the
			// cache empty and the next call tries the file again.
			properties = loaded;
		}
		return properties;
	}

	public void setProperties(Properties properties) throws FileNotFoundException, IOException {
		// The cache is set before anything is written, so if saving throws, later getProperties
		// calls still return this new object rather than what is on disk.
		this.properties = properties;
		// Creates any missing parent directories first; the boolean result is not checked, so a
		// failure only shows when the file or stream is opened.
		getAbsoluteFile().getParentFile().mkdirs();
		if(!exists()){
			createNewFile();
		}
		try (FileOutputStream out = new FileOutputStream(this)) {
			// A null comment means no comment entry is written into the XML.
			properties.storeToXML(out, null);
		}
	}

	@Override
	public Properties getContent() throws FileNotFoundException, IOException {
		return getProperties();
	}

	@Override
	public void parse(Properties content) throws IOException {
		setProperties(content);
	}

	@Override
	public MimeType getMimeType() {
		return getStaticMimeType();
	}

}
