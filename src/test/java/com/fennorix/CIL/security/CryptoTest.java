/*
 * Tests the resource cipher with the key 4A3F4C: key parsing, an encrypt and decrypt round trip,
 * data that passes through unchanged, a hand-built encrypted PNG and format detection. Every
 * decrypt goes through bothWays, which decrypts the same bytes from an array and from a stream and
 * requires both results to agree.
 */
package com.fennorix.CIL.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class CryptoTest {

	// The key bytes and the Decrypt instance are kept in statics, so the key is set once, first.
	static
	{
		Crypto.KEY = "4A3F4C";
	}

	/**
	 * The key string read as hex, two digits per byte.
	 */
	private static final byte[] KEY = {0x4A, 0x3F, 0x4C};

	private static byte[] bothWays(byte[] data)
	{
		// The array path gets a clone, so data is still intact for the stream path.
		byte[] fromBytes = Decrypt.getInstance().decrypt(data.clone());
		assertArrayEquals(fromBytes, Decrypt.getInstance().decrypt(new ByteArrayInputStream(data)));
		return fromBytes;
	}

	@Test
	public void keyBytesAreTheHexKey()
	{
		assertArrayEquals(KEY, Crypto.getKeyByStr());
	}

	@Test
	public void encryptedDataDecryptsBack()
	{
		byte[] data = "some game resource bytes".getBytes();
		byte[] encrypted = Encrypt.encryptByDES(data.clone());
		assertArrayEquals(data, bothWays(encrypted));
	}

	@Test
	public void dataWithoutTheKeyComesBackUnchanged()
	{
		byte[] data = "plain resource".getBytes();
		assertArrayEquals(data, bothWays(data));
	}

	@Test
	public void encryptedPngDecryptsToTheWholeImage()
	{
		byte[] body = {1, 2, 3, 4, 5, 6, 7};
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(Crypto.PNG_HEAD, 0, Crypto.PNG_HEAD.length);
		png.write(body, 0, body.length);
		png.write(Crypto.PNG_END, 0, Crypto.PNG_END.length);

		// The input is built by hand: a 0 byte, the key, then the body XORed with the key
		// repeating every three bytes, so body[3]=4 becomes 4^0x4A=0x4E. Decryption must restore
		// the PNG header and trailer around the body.
		ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
		encrypted.write(0);
		encrypted.write(KEY, 0, KEY.length);
		for (int i=0; i<body.length; i++)
			encrypted.write(body[i] ^ KEY[i % KEY.length]);

		assertArrayEquals(png.toByteArray(), bothWays(encrypted.toByteArray()));
	}

	@Test
	public void encryptFormatTellsPngJpgAndOtherDataApart()
	{
		// Thirty-two zero bytes count as plain file data; the JPG header and then the PNG header
		// are copied over the start.
		byte[] data = new byte[32];
		assertEquals(Crypto.FORMAT_FILE, Crypto.getEncryptFormat(data));
		System.arraycopy(Crypto.JPG_HEAD, 0, data, 0, Crypto.JPG_HEAD.length);
		assertEquals(Crypto.FORMAT_JPG, Crypto.getEncryptFormat(data));
		System.arraycopy(Crypto.PNG_HEAD, 0, data, 0, Crypto.PNG_HEAD.length);
		assertEquals(Crypto.FORMAT_PNG, Crypto.getEncryptFormat(data));
	}
}
