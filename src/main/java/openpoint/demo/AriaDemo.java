/*
 * Runs round trips with a key read from a fixed file path: a mixed Korean and ASCII string is
 * encrypted and decrypted with the default-charset methods, and the demo prints whether the result
 * matches the original.
 */
package openpoint.demo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;

import openpoint.aria.lib.ARIACipher;

public class AriaDemo {

	public static void main(final String[] args) throws UnsupportedEncodingException {
		try {
			final byte[] keys = ARIACipher.readKeyFile("C:/test.dat");
			final ARIACipher cipher = new ARIACipher(keys);

			final String s = "암호화 테스트 처리 0123456789 abcdefghijklmnopqrstuvwsyz";
			System.out.println("평문 : " + s);

			// String 그대로 처리
			String  E = cipher.encryptString(s);
			System.out.println("암호화 : " + E);

			String  D = cipher.decryptString(E);
			System.out.println("복호화 : " + D);

			System.out.println("check : " + s.equals(D));

			// static
			E = ARIACipher.encryptData("C:/test.dat", s);	System.out.println("암호화 : " + E);
			// Ciphertext from the static UTF-8 helper is decrypted here by the default-charset
			// instance method, then again by the static helper.
			D = cipher.decryptString(E);					System.out.println("복호화 : " + D);
			D = ARIACipher.decryptData("C:/test.dat", E);	System.out.println("복호화 : " + D);	

		} catch (final InvalidKeyException e) {
			e.printStackTrace();
		}
	}

}
