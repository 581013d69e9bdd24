/*
 * Wraps a variable's instance name in percent signs, e.g. "count" becomes "%count%".
 */
package com.lornelin.lib.actions.elements;

public class VariableUtilities {
	
	private static final String VARIBLE_TEXT_ARGUMENT_FORMAT = "%%%s%%";
	
	public static String toTextArgument(Variable variable) {
		return String.format(VARIBLE_TEXT_ARGUMENT_FORMAT, variable.getService().getInstanceName());
	}

}
