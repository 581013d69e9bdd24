/*
 * Adds PropertiesOwner to Editor, so search editors save and restore Properties.
 */
package com.lornelin.lib.search.editors;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.swing.editors.Editor;

public interface SearchEditor<T> extends Editor<T>, PropertiesOwner {

}
