package com.selnoren.common.util;

import java.util.List;

/**
 * Null-safe helpers for arrays and lists.
 */
public class ArrayUtils {

	/**
	 * Index of the first element equal to value, or -1 when none is (or the array is null).
	 */
	public static <T> int indexOf(T[] array, T value) {
		if (array == null) {
			return -1;
		}
		for (int i = 0; i < array.length; i++) {
			// A null value matches only a null element. Other values are compared with equals, not
			// identity.
			if (value == null ? array[i] == null : value.equals(array[i])) {
				return i;
			}
		}
		return -1;
	}

	public static <T> boolean contains(T[] array, T value) {
		return indexOf(array, value) > -1;
	}

	/**
	 * The element at index, or null when the list is null or shorter.
	 */
	public static <T> T safeGet(List<T> list, int index) {
		// A negative index also gives null rather than throwing.
		if (list == null || index < 0 || index >= list.size()) {
			return null;
		}
		return list.get(index);
	}

	/**
	 * True for null and for an Iterable without elements.
	 */
	public static boolean isEmpty(Iterable<?> iterable) {
		// Only the first element is requested; the iterable is not walked.
		return iterable == null || !iterable.iterator().hasNext();
	}
}
