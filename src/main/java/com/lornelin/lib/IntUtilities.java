package com.lornelin.lib;

/**
 * IntUtilities provides some utilities for ints.
 */
public class IntUtilities {
	
	
	/**
	 * Returns the minimum of the numbers in the parameter list.
	 * 
	 * @param _list the values to determine the minimum 
	 * 
	 * @return the minimum
	 */
	public static int minimum(int... _list)
	{
		// With Integer.MIN_VALUE as limit every value qualifies. An empty call returns
		// Integer.MAX_VALUE.
		return minimum(_list, Integer.MIN_VALUE);	
	}
	
	/**
	 * Returns the minimum of the numbers in the parameter list, that are not smaller than the limit.
	 *
	 * @param _list the values to determine the minimum
	 * @param _limit the lower bound; smaller values are ignored
	 * 
	 * @return the minimum, or Integer.MAX_VALUE if no value qualifies
	 */
	public static int minimum(int[] _list, int _limit)
	{
		// Starting at MAX_VALUE makes that the result when no value qualifies. {5, 2, 9} with
		// limit 3 gives 5.
		int minimum = Integer.MAX_VALUE;
		for (int element : _list)
			if (element >= _limit)
				minimum = (minimum > element) ? element : minimum;
		
		return minimum;
	}

	
	/**
	 * Returns the maximum of the numbers in the parameter list, that are not greater than the limit.
	 *
	 * @param _list the values to determine the maximum
	 * @param _limit the upper bound; greater values are ignored
	 * 
	 * @return the maximum, or Integer.MIN_VALUE if no value qualifies
	 */
	public static int maximum(int[] _list, int _limit)
	{
		// Starting at MIN_VALUE makes that the result when no value qualifies. {5, 2, 9} with
		// limit 6 gives 5.
		int maximum = Integer.MIN_VALUE;
		for (int element : _list)
			if (element <= _limit)
				maximum = (maximum < element) ? element : maximum;
		
		return maximum;
	}

	
	/**
	 * Returns the maximum of the numbers in the parameter list.
	 *
	 * @param values the values to determine the maximum
	 * 
	 * @return the maximum
	 */
	public static int maximum(int... values)
	{
		// An empty call returns Integer.MIN_VALUE.
		return maximum(values, Integer.MAX_VALUE);
	}
	
	
	/**
	 * Returns the specified integer as a string, filled with leading 0s, if the result string
	 * does not have the specified size.
	 * <p>
	 * The String representation mostly is needed for a graphical output (e.g. for indices i_0001, i_0002 ...).
	 *
	 * @param value the integer to represent
	 * @param size the minimum length of the result
	 *
	 * @return the zero padded string representation of the value
	 */
	public static String toSpecifiedSizeString(int value, int size){
		String result = StringUtilities.EMPTY_STRING;
		String s = Integer.toString(value);
		// Pads up to size characters. 7 with size 4 gives "0007". If size is not larger than the
		// digit count, nothing is added, so 12345 with size 3 stays "12345".
		for(int i = 0; i < size - s.length(); i++)
			result += '0';
		result += s;
		return result;
	}
	
	
	/**
	 * Sorts the specified int array using the quick sort algorithm.
	 *
	 * @param values the values to sort
	 *
	 * @return a new array holding the sorted values
	 */
	public static int[] sort(int[] values){
		// The values are boxed because QuickSort works on objects. The input array is never
		// modified.
		Integer[] sortableValues = new Integer[values.length];
		for(int i = 0; i < sortableValues.length; i++){
			sortableValues[i] = new Integer(values[i]);
		}
		sortableValues = QuickSort.sort(sortableValues);
		int[] result = new int[sortableValues.length];
		for(int i = 0; i < sortableValues.length; i++){
			result[i] = sortableValues[i];
		}
		return result;
	}
	
	
	/**
	 * Returns an array, holding the first c numbers, for which isPrimeNumber returns true,
	 * starting with 1.
	 * <p>
	 * The numbers are inserted in the order they occur in the number line,
	 * starting with the smallest number.
	 *
	 *
	 * @param c the amount of prime numbers to create
	 *
	 * @return the array with the prime numbers
	 */
	public static int[] getPrimeNumbers(int c){
		int[] result = new int[c];
		// cpt starts at 1, and isPrimeNumber(1) is true, so 1 is the first entry: c = 4 gives {1,
		// 2, 3, 5}. cpt advances every pass and cptTab only on a hit. c = 0 returns an empty
		// array.
		int cpt = 1;
		for(int cptTab = 0; cptTab < c; cpt++){
			if(isPrimeNumber(cpt)){
				result[cptTab++] = cpt;
			}
		}
		return result;
	}
	
	
	/**
	 * Returns whether the specified integer is a prime number - a number that can only
	 * be divided by 1 and itself.
	 * <p>
	 * Numbers smaller than 3 always return true.
	 *
	 *
	 * @param n the number to determine, whether is it a prime or not
	 *
	 * @return true, if is prime number
	 */
	public static boolean isPrimeNumber(int n){
		// This is trial division by every number below n. For n < 3 the loop body never runs, so
		// true is returned.
		for(int i = 2; i < n; i++){
			if(n%i == 0)
				return false;
		}
		return true;
	}
}
