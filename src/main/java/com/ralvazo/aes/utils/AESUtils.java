/*
 * Exposes one native string lookup from the GetKey library, loaded at class initialization.
 */
package com.ralvazo.aes.utils;

public class AESUtils {
	static {
		System.loadLibrary("GetKey");
	}
	public native static String getImportantInfoByJNI(String key);

}
