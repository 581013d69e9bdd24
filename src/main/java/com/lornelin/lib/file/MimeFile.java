/*
 * Extends File with an abstract getMimeType, so each subclass reports a MimeType for its own path
 * while keeping all four File constructors unchanged.
 */
package com.lornelin.lib.file;

import java.io.File;
import java.net.URI;

public abstract class MimeFile extends File {

    private static final long serialVersionUID = -6763944047895943938L;

    public MimeFile(String pathname) {
        super(pathname);
    }

    public MimeFile(URI uri) {
        super(uri);
    }

    public MimeFile(File parent, String child) {
        super(parent, child);
    }

    public MimeFile(String parent, String child) {
        super(parent, child);
    }

    public abstract MimeType getMimeType();
}
