/*
 * Computes a SHA-1 digest of a string and renders it as lowercase hex, through a lazily created
 * shared instance.
 */
package com.selnoren.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Tool {

	private static Sha1Tool sInstance = null;

	public static synchronized Sha1Tool get() {
		if (null == sInstance) {
			sInstance = new Sha1Tool();
		}
		return sInstance;
	}

	public String SHA1(String src) {
		String resStr = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			// getBytes uses the platform default charset, so non-ASCII input is hashed as bytes in
			// that charset.
			digest.update(src.getBytes());
			resStr = toHexString(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return resStr;
	}

	private String toHexString(byte[] data) {
		if (data == null) {
			return null;
		}

		StringBuilder ret = new StringBuilder(data.length * 2);
		for (byte b : data) {
			String half = Integer.toString(b & 0xFF, 16);
			// Pads single hex digits, e.g. byte 0x0A gives "a" and then "0a", so a successful
			// digest yields 40 characters.
			if (half.length() == 1) {
				half = "0" + half;
			}
			ret.append(half);
		}

		return ret.toString();
	}
}
