/*
 * Describes a MIME type as a type string, a free-text description and an ordered, mutable list of
 * extensions. The extensions feed three outputs: a two-line text record starting with COMMENT, a
 * fresh ExtensionFileFilter for matching files, and a display label that also decides ordering in
 * compareTo.
 */
package com.lornelin.lib.file;

import com.lornelin.lib.StringUtilities;

import java.io.File;
import java.util.Vector;

@SuppressWarnings("nls")
public class MimeType implements Comparable<MimeType> {

    public static String COMMENT = "#";

    /**
     * Duplicates are kept, and removeExtension drops only the first equal entry.
     */
    private final Vector<String> extensions = new Vector<String>();
    private String description;
    private String mimeType;

    public MimeType(String mimeType, String[] extensions, String description) {
        setMimeType(mimeType);
        for (String extension : extensions) {
            addExtension(extension);
        }
        setDescription(description);
    }

    public MimeType(String mimeType, String extension, String description) {
        setMimeType(mimeType);
        addExtension(extension);
        setDescription(description);
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the extensions
     */
    public String[] getExtensions() {
        String[] tab = new String[extensions.size()];
        return extensions.toArray(tab);
    }

    public void addExtension(String extension) {
        extensions.add(extension);
    }

    public void removeExtension(String extension) {
        extensions.remove(extension);
    }

    /**
     * @return the mimeType
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * @param mimeType the mimeType to set
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeTypeDescription() {
        String exts = new String();
        for (String s : extensions) {
            exts += " " + s;
        }
        // Each extension gets a leading space, so "Text", "text/plain" and [txt, log] give
        // "#Text", END_OF_LINE, then "text/plain txt log".
        return COMMENT + getDescription() + StringUtilities.END_OF_LINE + getMimeType() + exts;
    }

    /**
     * A new filter is built on every call, so extensions added later are picked up at once.
     */
    public ExtensionFileFilter getFileFilter() {
        ExtensionFileFilter fileFilter = new ExtensionFileFilter();
        for (String s : getExtensions()) {
            fileFilter.addAcceptedExtension(s);
        }
        fileFilter.setAcceptFiles(true);
        // The filter's description is the toString label, for example "Text (.txt, .log)".
        fileFilter.setDescription(toString());
        return fileFilter;
    }

    public boolean isCompatible(File file) {
        return getFileFilter().accept(file);
    }

    @Override
    public String toString() {
        // Without this check, trimming the last two characters of "Text (" would leave "Text)".
        if (getExtensions().length == 0) {
            return getDescription();
        }
        String description = getDescription() + " (";
        for (String s : getExtensions()) {
            description += "." + s + ", ";
        }
        // Drops the trailing ", ".
        return description.substring(0, description.length() - 2) + ")";
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(MimeType o) {
        // Orders by label, so two types with the same description and extensions compare as 0 even
        // when their type strings differ.
        return toString().compareTo(o.toString());
    }
}
