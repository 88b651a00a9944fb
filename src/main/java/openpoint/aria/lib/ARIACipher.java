/*
 * Encrypts and decrypts byte arrays with an ARIA engine, padding before encryption and unpadding
 * after decryption, and adds string methods that turn text into bytes and carry the ciphertext as
 * Base64. Round keys are set up once in the constructor and reused by every call on that instance.
 * The static helpers read the key file again and build a fresh cipher for each call, using UTF-8.
 */
package openpoint.aria.lib;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;

import kr.re.nsri.aria.ARIAEngine;

public class ARIACipher {
	/**
	 * Block length used by all string methods; the byte-array methods take their block size from
	 * the caller.
	 */
	private static final int BLOCK_SIZE = 16;

	private ARIAEngine engine = null;

	public ARIACipher(final byte[] key) throws InvalidKeyException {
		init(key);
	}

	private void init(final byte[] key) throws InvalidKeyException {

		if (key == null) {
			throw new InvalidKeyException("No key");
		}
		// The order matters: the engine is sized from twice the key's byte length, then given the
		// key, and round keys are derived last, because encrypt and decrypt rely on them.
		engine = new ARIAEngine(key.length * 2);
		engine.setKey(key);
		engine.setupRoundKeys();
	}

	public byte[] encrypt(final byte[] data, final int blocksize) throws InvalidKeyException {
		// Padding comes first so the loop can step a whole block at a time, and the output array
		// matches the padded length.
		final byte[] in = AriaPadding.pad(data, blocksize);
		final byte[] out = new byte[in.length];

		for (int i = 0; i < in.length; i += blocksize) {
			engine.encrypt(in, i, out, i);
		}

		return out;
	}

	public byte[] decrypt(final byte[] data, final int blocksize) throws InvalidKeyException {
		final byte[] out = new byte[data.length];

		for (int i = 0; i < data.length; i += blocksize) {
			engine.decrypt(data, i, out, i);
		}
		
		// Padding is stripped only after every block has been decrypted.
		return AriaPadding.unpad(out, blocksize);
	}

	public String encryptString(final String data, final String charset) throws InvalidKeyException, UnsupportedEncodingException {
		byte[] bytes = encrypt(data.getBytes(charset), BLOCK_SIZE);
		return Base64.encode(bytes);
	}

	public String decryptString(final String data, final String charset) throws InvalidKeyException, UnsupportedEncodingException {

		byte[] bytes = decrypt(Base64.decode(data), BLOCK_SIZE);
		// A null from decrypt is passed back as null rather than turned into a string.
		if (bytes == null) {
			return null;
		}
		return new String(bytes, charset);
	}

	/**
	 * Encrypts using the platform default charset.
	 */
	public String encryptString(final String data) throws InvalidKeyException {
		byte[] bytes = encrypt(data.getBytes(), BLOCK_SIZE);
		return Base64.encode(bytes);
	}

	/**
	 * Decrypts using the platform default charset.
	 */
	public String decryptString(final String data) throws InvalidKeyException {

		byte[] bytes = decrypt(Base64.decode(data), BLOCK_SIZE);

		if (bytes == null) {
			return null;
		}

		return new String(bytes);
	}

	public static byte[] readKeyFile(final String keyfile) {
		RandomAccessFile f = null;
		byte[] keys = null;

		try {
			f = new RandomAccessFile(keyfile, "r");
			// The whole file becomes the key. On an IOException the stack trace is printed and
			// null is returned, which the constructor then rejects with an InvalidKeyException.
			keys = new byte[(int) f.length()];

			f.readFully(keys);

		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (f != null) {
					f.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}

		return keys;
	}

	public static String encryptData(final String keyfile, final String data) throws InvalidKeyException, UnsupportedEncodingException {
		final byte[] keys = readKeyFile(keyfile);

		final ARIACipher cipher = new ARIACipher(keys);

		return cipher.encryptString(data, "UTF-8");
	}

	public static String decryptData(final String keyfile, final String data) throws InvalidKeyException, UnsupportedEncodingException {
		final byte[] keys = readKeyFile(keyfile);

		final ARIACipher cipher = new ARIACipher(keys);

		return cipher.decryptString(data, "UTF-8");
	}
}
