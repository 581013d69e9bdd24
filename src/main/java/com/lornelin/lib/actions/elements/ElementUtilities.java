/*
 * Static helpers to compare, clone and create elements. compare treats elements as equal when
 * their classes match and their parameters are both null or equal. clone tries
 * ObjectUtilities.clone first and otherwise rebuilds the element from its description;
 * descriptions come from ResourceBundleElementDescription.
 */
package com.lornelin.lib.actions.elements;

import com.lornelin.lib.ObjectUtilities;
import com.lornelin.lib.actions.tools.elements.ResourceBundleElementDescription;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.io.IOException;

public class ElementUtilities {
	
	public static boolean compare(Element element1, Element element2) {
		// Exact class comparison: an instance of a subclass never compares equal to one of its
		// parent class.
		if(element1.getClass().equals(element2.getClass())) {
			Parameters p1 = element1.getParameters();
			Parameters p2 = element2.getParameters();
			if(p1 == null && p2 == null) return true;
			if(p1 == null && p2 != null) return false;
			if(p1 != null && p2 == null) return false;
			return p1.equals(p2);
		}
		return false;
	}
	
	public static Element clone(Element element, Workflow workflow) {
		try {
			return ObjectUtilities.clone(element);
		} catch(CloneNotSupportedException e) {
			Parameters parameters = element.getParameters();
			Element clonedElement = element.getDescription().newElementInstance(workflow);
			try {
				clonedElement.setParameters(parameters);
			} catch (InvalidParametersException ex) {
				PrintError.print(ex, false);
			}
			if(element instanceof Variable) {
				try {
					((Variable) clonedElement).getService().setInstanceName(((Variable) element).getService().getInstanceName());
				} catch (InvalidVariableInstanceNameException ex) {
					PrintError.print(ex, false);
				}
			}
			return clonedElement;
		}
	}
	
	public static ElementDescription<?> getDescription(Class<? extends Element> elementClass) throws IOException {
		return ResourceBundleElementDescription.<Element>getElementDescription(elementClass);
	}
	
	public static Element newInstance(Class<? extends Element> elementClass, Workflow workflow) throws IOException {
		return getDescription(elementClass).newElementInstance(workflow);
	}

}
