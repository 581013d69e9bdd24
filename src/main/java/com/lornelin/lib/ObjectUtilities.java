package com.lornelin.lib;

import java.lang.reflect.Method;

/**
 * Provides some utility methods for objects in general.
 */
public class ObjectUtilities {

	/** The text, that will be shown when cloning a non cloneable object. */
	private static final String txtCloneableNotSupported = Messages.getString("ObjectUtilities.clone.cloneableNotSupported");
	/** The text, that will be shown, when the clone method is not implemented. */
	private static final String txtNoPublicCloneMethod = Messages.getString("ObjectUtilities.clone.noPublicCloneMethod");


	/**
	 * Clones the specified object and returns the cloned instance.
	 *
	 * @param <T> the generic type
	 * @param source the object to clone
	 *
	 * @return the cloned object
	 * @throws CloneNotSupportedException if the specified object is not cloneable
	 */
	@SuppressWarnings("unchecked")
	public static <T> T clone(T source) throws CloneNotSupportedException {
		// Cloneable does not make clone public, so reflection looks up a public clone method with
		// no arguments. A null source throws NullPointerException in the else branch.
		if(source instanceof Cloneable){
			try{
				Method cloneMethod = source.getClass().getMethod("clone");
				return (T)cloneMethod.invoke(source);
			}
			catch(Exception e){
				// Every failure becomes CloneNotSupportedException, and the cause is not attached:
				// a missing public method, denied access, or an exception inside clone.
				throw new CloneNotSupportedException(txtNoPublicCloneMethod);
			}
		}
		else
			throw new CloneNotSupportedException(String.format(txtCloneableNotSupported, source.getClass().getName()));		
	}
	
	
}
