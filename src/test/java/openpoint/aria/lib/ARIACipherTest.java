/*
 * Checks ARIACipher's block output against a known vector, its string and key-file round trips,
 * the demo's output, and its handling of short keys and bad input. Keys come from key(), and
 * keyFile() writes one before it is read.
 */
package openpoint.aria.lib;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.InvalidKeyException;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import openpoint.demo.AriaDemo;

public class ARIACipherTest {
	private static final String TEXT = "암호화 테스트 0123 abc";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Fills length bytes counting up from first, so key(64, 0) holds 0x00 to 0x3f; values past 255
	 * wrap through the byte cast.
	 */
	private static byte[] key(final int length, final int first) {
		final byte[] key = new byte[length];
		for (int i = 0; i < length; i++) {
			key[i] = (byte) (first + i);
		}
		return key;
	}

	private File keyFile(final File file) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), key(64, 7));
		return file;
	}

	@Test
	public void encryptsBlocksAsRfc5794WithWholeBlockPadding() throws Exception {
		final ARIACipher cipher = new ARIACipher(key(64, 0));
		final byte[] block = Hex.decode("00112233445566778899aabbccddeeff");
		// A full 16-byte block still gets a whole padding block, as pad gives n = 16 - 16 % 16 =
		// 16, hence 32 bytes.
		final byte[] out = cipher.encrypt(block, 16);

		assertEquals(32, out.length);
		// RFC 5794's ARIA-128 result for key 0x00 to 0x0f, the first 16 bytes of key(64, 0).
		assertEquals("d718fbd6ab644c739da95f3be6451778", Hex.toHexString(out, 0, 16));
		assertArrayEquals(block, cipher.decrypt(out, 16));
	}

	@Test
	public void encryptsStrings() throws Exception {
		final ARIACipher cipher = new ARIACipher(key(64, 0));
		assertEquals(TEXT, cipher.decryptString(cipher.encryptString(TEXT, "UTF-8"), "UTF-8"));
	}

	@Test
	public void encryptsDataWithKeyFile() throws Exception {
		final String path = keyFile(folder.newFile()).getPath();

		assertEquals(TEXT, ARIACipher.decryptData(path, ARIACipher.encryptData(path, TEXT)));
	}

	@Test
	public void runsDemo() throws Exception {
		keyFile(new File("C:/test.dat"));
		final PrintStream out = System.out;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The finally restores System.out even when main throws, so later tests print normally.
		System.setOut(new PrintStream(buffer));
		try {
			AriaDemo.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("check : true"));
	}

	@Test(expected = InvalidKeyException.class)
	public void refusesShortKey() throws Exception {
		new ARIACipher(key(16, 0));
	}

	@Test
	public void givesNullForWrongKeyOrMissingFile() throws Exception {
		final String e = new ARIACipher(key(64, 0)).encryptString(TEXT, "UTF-8");

		assertNull(new ARIACipher(key(64, 1)).decryptString(e, "UTF-8"));
		// An all-zero block ends in 0, which unpad rejects as a padding length.
		assertNull(AriaPadding.unpad(new byte[16], 16));
		assertNull(ARIACipher.readKeyFile(new File(folder.getRoot(), "none").getPath()));
	}
}
