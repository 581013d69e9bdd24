package com.lornelin.lib;

/**
 * A collection of static mathematical constants to provide them on a central place.
 */
public class MathUtilities {

	/** The value of the golden ratio. */
	public static double goldenRatio = (1.0+Math.sqrt(5.0))/2.0;
	
	/** The square root of 2. */
	public static double squareRoot2 = Math.sqrt(2.0);
	
}
