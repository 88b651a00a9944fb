/*
 * Converts bytes to and from standard Base64 text using java.util.Base64's basic encoder and
 * decoder.
 */
package openpoint.aria.lib;

public class Base64 {

	public static String encode(final byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(final String data) {
		return java.util.Base64.getDecoder().decode(data);
	}
}
