package openpoint.aria.lib;

import java.util.Arrays;

public class AriaPadding {

	/**
	 * PKCS#5/#7 padding: appends n bytes of value n, 1 to blocksize bytes.
	 */
	public static byte[] pad(final byte[] data, final int blocksize) {
		final int n = blocksize - data.length % blocksize;
		final byte[] out = Arrays.copyOf(data, data.length + n);

		Arrays.fill(out, data.length, out.length, (byte) n);

		return out;
	}

	/**
	 * Removes the padding; returns null where it is not valid.
	 */
	public static byte[] unpad(final byte[] data, final int blocksize) {
		final int n = data.length == 0 ? 0 : data[data.length - 1] & 0xff;

		if (n == 0 || n > blocksize || n > data.length) {
			return null;
		}
		for (int i = data.length - n; i < data.length; i++) {
			if (data[i] != (byte) n) {
				return null;
			}
		}

		return Arrays.copyOf(data, data.length - n);
	}
}
