package com.lornelin.lib;

/**
 * The quick sort algorithm.
 */
public class QuickSort {

	/**
	 * Sorts the values in their natural order.
	 * 
	 * @param values
	 *            the values to sort, sorted in place
	 * @return the sorted values
	 */
	public static <T extends Comparable<? super T>> T[] sort(T[] values) {
		// An empty array gives high = -1, which the low >= high check ends at once.
		sort(values, 0, values.length - 1);
		return values;
	}

	private static <T extends Comparable<? super T>> void sort(T[] values, int low, int high) {
		if (low >= high) {
			return;
		}
		// The unsigned shift keeps the midpoint right even when low + high overflows int.
		T pivot = values[(low + high) >>> 1];
		int i = low;
		int j = high;
		while (i <= j) {
			while (values[i].compareTo(pivot) < 0) {
				i++;
			}
			while (values[j].compareTo(pivot) > 0) {
				j--;
			}
			if (i <= j) {
				T swap = values[i];
				values[i++] = values[j];
				values[j--] = swap;
			}
		}
		sort(values, low, j);
		sort(values, i, high);
	}
}
