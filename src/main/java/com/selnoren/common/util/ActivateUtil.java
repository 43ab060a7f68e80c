package com.selnoren.common.util;

/**
 * Activation state of the card recognition. Nothing here activates it: the usage limit is
 * always checked.
 */
public class ActivateUtil {
	/**
	 * Starts true. Only code that sets it to false skips the usage check.
	 */
	public static boolean sNeedCheck = true;
}
