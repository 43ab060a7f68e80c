package com.selnoren.common.util;

/**
 * One key and its value, as a card audit Section gives them.
 */
public class KeyValue {
	/**
	 * Both fields are final. Either may be null, because the constructor doesn't check.
	 */
	public final String key;
	public final String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
