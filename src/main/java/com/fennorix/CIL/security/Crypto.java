/*
 * Holds the shared settings for the XOR scheme used by Decrypt and Encrypt: the hex key string,
 * the cached key bytes, the image header and trailer byte tables, and the format codes.
 * getKeyByStr turns the hex KEY into bytes once and caches them. getEncryptFormat classifies raw
 * data by comparing its start against the two header tables.
 */
package com.fennorix.CIL.security;

public final class Crypto {

	/**
	 * Read once by getKeyByStr and once by the Decrypt constructor, so it must be set before
	 * either runs.
	 */
	public static String KEY = null;
	public static final byte[] PNG_HEAD = new byte[]{(byte)0x89,
			0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0x00,
			0x00, 0x00, 0x0D, 0x49, 0x48,
			0x44, 0x52, 0x00, 0x00};
	public static final byte[] PNG_END = new byte[]{0x00, 0x00, 0x00, 0x00, 0x49, 0x45, 0x4E, 0x44, (byte)0xAE, 0x42, 0x60, (byte)0x82};
	public static final byte[] JPG_HEAD = new byte[]{-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 0, 1};
	public static final byte[] JPG_END = new byte[]{-1, -39};

	/**
	 * Only Decrypt's format checks return FORMAT_NORMAL; getEncryptFormat never yields it.
	 */
	public static final int FORMAT_NORMAL = -1;
	public static final int FORMAT_FILE = 0;
	public static final int FORMAT_PNG = 1;
	public static final int FORMAT_JPG = 2;

	private static final boolean isPNG(byte[] data)
	{
		// Reads the first 18 bytes, so shorter input throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<PNG_HEAD.length; i++)
		{
			if (data[i] != PNG_HEAD[i])
				return false;
		}
		return true;
	}

	private static final boolean isJPG(byte[] data)
	{
		for (int i=0; i<JPG_HEAD.length; i++)
		{
			if (data[i] != JPG_HEAD[i])
				return false;
		}
		return true;
	}

	public static final int getEncryptFormat(byte[] data)
	{
		if (isPNG(data)) return FORMAT_PNG;
		if (isJPG(data)) return FORMAT_JPG;
		return FORMAT_FILE;
	}

	private static byte[] keyBytes;
	public static byte[] getKeyByStr()
	{
		// Computed once, so later changes to KEY are ignored after keyBytes is set; while KEY is
		// null this returns null.
		if (keyBytes == null && KEY != null)
		{
			String key = KEY;
			keyBytes = new byte[(key.length()>>1)];
			for (int i=0; i<keyBytes.length; i++)
			{
				// Each pair of characters gives one byte, high nibble first: "3F" gives (3<<4)+15
				// = 63. An odd trailing character is dropped.
				keyBytes[i] = (byte)((getChrInt(key.charAt(i<<1)) << 4) + getChrInt(key.charAt((i<<1) + 1)));
			}
		}

		return keyBytes;
	}

	private static int getChrInt(char c)
	{
		int i = 0;
		if (c == '0')
		{
			i = 0;
		}
		else if (c == '1')
		{
			i = 1;
		}
		else if (c == '2')
		{
			i = 2;
		}
		else if (c == '3')
		{
			i = 3;
		}
		else if (c == '4')
		{
			i = 4;
		}
		else if (c == '5')
		{
			i = 5;
		}
		else if (c == '6')
		{
			i = 6;
		}
		else if (c == '7')
		{
			i = 7;
		}
		else if (c == '8')
		{
			i = 8;
		}
		else if (c == '9')
		{
			i = 9;
		}
		else if (c == 'A')
		{
			i = 10;
		}
		else if (c == 'B')
		{
			i = 11;
		}
		else if (c == 'C')
		{
			i = 12;
		}
		else if (c == 'D')
		{
			i = 13;
		}
		else if (c == 'E')
		{
			i = 14;
		}
		else if (c == 'F')
		{
			i = 15;
		}
		// Only digits and uppercase A to F are recognised; any other character, including
		// lowercase, yields 0.
		return i;
	}
}
