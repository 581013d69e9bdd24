/*
 * Reports parameters rejected by an element, keeping both for the handler; the message puts the
 * element's title into a localized format.
 */
package com.lornelin.lib.actions.elements;

public class InvalidParametersException extends Exception {

	private static final long serialVersionUID = -2726829956426985423L;
	private static final String errorMessage = Messages.getString("InvalidParametersException.invalidParameters");
	
	private Element element;
	private Parameters parameters;
	
	public InvalidParametersException(Element element, Parameters parameters) {
		// Without an element, the format receives null as the title argument.
		super(String.format(errorMessage, element != null ? element.getDescription().getDescription(ElementDescription.DESCRIPTION_TITLE) : null));
		setElement(element);
		setParameters(parameters);
	}
	
	public InvalidParametersException(Parameters parameters) {
		this(null, parameters);
	}
	
	protected void setElement(Element element) {
		this.element = element;
	}
	
	public Element getElement() {
		return this.element;
	}
	
	protected void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}
	
	public Parameters getParameters() {
		return this.parameters;
	}

}
