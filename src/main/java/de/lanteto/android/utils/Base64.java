package de.lanteto.android.utils;

/**
 * Base64 as the server replies and the Basic authorization header use it, handed on to Android's
 * codec.
 */
public class Base64 {

	/**
	 * Decodes standard Base64; line breaks and padding are accepted.
	 */
	public static byte[] decode(String s) {
		return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
	}

	/**
	 * Encodes to standard Base64 on one line, as an HTTP header needs it.
	 */
	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}
