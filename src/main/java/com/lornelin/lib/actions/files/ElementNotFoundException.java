/*
 * Signals that a workflow element class could not be loaded or instantiated; the message is the
 * localized prefix followed by the class name, which is also kept. getElementName returns the part
 * after the last dot, so "a.b.Foo" gives "Foo", while a name without a dot or ending in one is
 * returned whole.
 */
package com.lornelin.lib.actions.files;

public class ElementNotFoundException extends ClassNotFoundException {
	private static final long serialVersionUID = -5013710229791866398L;
	private static final String txtInvalidElementException = Messages.getString("ElementNotFoundException.elementNotFound"); //$NON-NLS-1$
	
	private String className;
	
	public ElementNotFoundException(String className) {
		super(new StringBuilder(txtInvalidElementException).append(className).toString());
		setElementClassName(className);
	}
	
	protected void setElementClassName(String className) {
		this.className = className;
	}
	
	public String getElementClassName() {
		return className;
	}
	
	public String getElementName() {
		int separator = className.lastIndexOf("."); //$NON-NLS-1$
		if (separator >= 0 && separator < className.length() - 1)
			return className.substring(separator + 1);
		return className;
	}

}
