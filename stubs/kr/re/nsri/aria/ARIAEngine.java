/*
 * Stand-in for the NSRI ARIA engine with the members that ARIACipher calls,
 * handing the cipher to Bouncy Castle.
 */
package kr.re.nsri.aria;

import java.security.InvalidKeyException;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

public class ARIAEngine {
	private final int keySize;

	private KeyParameter key = null;

	private BlockCipher encryptor = null;

	private BlockCipher decryptor = null;

	public ARIAEngine(final int keySize) throws InvalidKeyException {
		if (keySize != 128 && keySize != 192 && keySize != 256) {
			throw new InvalidKeyException("keySize " + keySize);
		}
		this.keySize = keySize;
	}

	public void setKey(final byte[] masterKey) {
		key = new KeyParameter(masterKey, 0, keySize / 8);
	}

	public void setupRoundKeys() {
		encryptor = new org.bouncycastle.crypto.engines.ARIAEngine();
		encryptor.init(true, key);
		decryptor = new org.bouncycastle.crypto.engines.ARIAEngine();
		decryptor.init(false, key);
	}

	public void encrypt(final byte[] in, final int inOffset, final byte[] out, final int outOffset) {
		encryptor.processBlock(in, inOffset, out, outOffset);
	}

	public void decrypt(final byte[] in, final int inOffset, final byte[] out, final int outOffset) {
		decryptor.processBlock(in, inOffset, out, outOffset);
	}
}
