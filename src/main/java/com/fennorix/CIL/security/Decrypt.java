/*
 * Reads data laid out as a key-bytes prefix followed by content XORed with the repeating key, the
 * layout Encrypt writes. Both decrypt overloads first call getFileFormat to inspect the prefix.
 * They then dispatch to a pass-through, a plain XOR, or an image rebuild that restores Crypto's
 * fixed header and trailer tables around the XORed body. The stream path depends on KEY_BUFFER,
 * which is sized once from Crypto.KEY when the singleton is built. getFileFormat fills it with the
 * consumed prefix, and the later readers continue from that stream position.
 */
package com.fennorix.CIL.security;

import java.io.IOException;
import java.io.InputStream;

public class Decrypt {

	/**
	 * Static and shared by all calls; it stays null when Crypto.KEY was null at construction.
	 */
	private static byte[] KEY_BUFFER = null;
	private static Decrypt s_Instance;

	private Decrypt()
	{
		if (Crypto.KEY != null)
			KEY_BUFFER = new byte[(Crypto.KEY.length() >> 1)];
	}

	/**
	 * Lazily creates one instance, whose constructor reads Crypto.KEY only at that moment.
	 */
	public static Decrypt getInstance()
	{
		if (s_Instance == null)
			s_Instance = new Decrypt();
		return s_Instance;
	}

	public byte[] decrypt(byte[] data)
	{
	    // Stays null when any step throws, for example on input shorter than the key prefix;
	    // FORMAT_NORMAL returns the same array unchanged.
	    byte[] reval = null;
	    try{
	    	byte[] key = Crypto.getKeyByStr();
			final int format = getFileFormat(data, key);
			switch(format)
			{
			case Crypto.FORMAT_NORMAL:
				reval = data;
				break;
	    	case Crypto.FORMAT_FILE:
	    		reval = decryptByXOR(data, key);
	    		break;
	    	case Crypto.FORMAT_PNG:
	    	case Crypto.FORMAT_JPG:
	    		reval = decryptImage(data, key, format);
	    		break;
	    	}
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }

	    return reval;
	}

	public byte[] decrypt(InputStream is)
	{
	    byte[] reval = null;
	    try{
	    	byte[] key = Crypto.getKeyByStr();
	    	// The value of available() is taken as the full byte count of the content.
	    	int fileSize = is.available();
			final int format = getFileFormat(is, fileSize, key);
			switch(format)
			{
			case Crypto.FORMAT_NORMAL:
				{
					reval = new byte[fileSize];
			    	int keyLen = KEY_BUFFER != null ?KEY_BUFFER.length : 0;
			    	int headLen = fileSize - keyLen;
			    	// getFileFormat already consumed the prefix into KEY_BUFFER, so it is copied
			    	// back in front and the rest is read after it, giving the unchanged input.
			    	// When getFileFormat returned without reading, headLen is not positive and the
			    	// whole stream is read from the start.
			    	if (headLen > 0 && keyLen > 0)
			    	{
		    			System.arraycopy(KEY_BUFFER, 0, reval, 0, KEY_BUFFER.length);
		    		    is.read(reval, keyLen, headLen);
		    		}
		    		else
	    				is.read(reval, 0, fileSize);
				}
				break;
	    	case Crypto.FORMAT_FILE:
	    		reval = decryptByXOR(is, fileSize, key);
	    		break;
	    	case Crypto.FORMAT_PNG:
	    	case Crypto.FORMAT_JPG:
	    		reval = decryptImage(is, fileSize, key, format);
	    		break;
	    	}
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    	reval = null;
	    }
	    finally
	    {
	    	// The stream is closed on every path, including failure, where null is returned.
	    	try
	    	{
	    		is.close();
	    	}
	    	catch(IOException e)
	    	{
	    		e.printStackTrace();
	    	}
	    }

	    return reval;
	}

	private int getFileFormat(byte[] data, byte[] key)
	{
		// A null key means no decryption. Each key byte must equal the data byte at its own index
		// or at the next one. The first byte then selects the format: 0 gives PNG, 1 gives JPG,
		// and anything else gives plain XOR.
		if (key == null) return Crypto.FORMAT_NORMAL;
		for (int i=0; i<key.length; i++)
		{
			if (data[i+1] != key[i] && data[i] != key[i])
				return Crypto.FORMAT_NORMAL;
		}

		if (data[0] == 0)
			return Crypto.FORMAT_PNG;
		else if (data[0] == 1)
			return Crypto.FORMAT_JPG;
		else
			return Crypto.FORMAT_FILE;
	}

	private int getFileFormat(InputStream is, int fileLen, byte[] key) throws IOException
	{
		// Returns before reading anything when there is no key or the content is no longer than
		// the key, so decrypt can read from the start.
		if (key == null || fileLen <= key.length) return Crypto.FORMAT_NORMAL;
		// Consumes the prefix; later readers continue from the byte after it.
		is.read(KEY_BUFFER, 0, KEY_BUFFER.length);
		for (int i=0; i<key.length - 1; i++)
		{
			if (KEY_BUFFER[i+1] != key[i] && KEY_BUFFER[i] != key[i])
				return Crypto.FORMAT_NORMAL;
		}

		if (KEY_BUFFER[0] == 0)
			return Crypto.FORMAT_PNG;
		else if (KEY_BUFFER[0] == 1)
			return Crypto.FORMAT_JPG;
		else
			return Crypto.FORMAT_FILE;
	}

	private byte[] decryptByXOR(byte[] data, byte[] key) throws Exception
	{
		// Example: a 4-byte key and a 10-byte input give 6 bytes, copied from index 4 and then
		// XORed.
		byte[] res = new byte[data.length - key.length];
		System.arraycopy(data, key.length, res, 0, res.length);
		return encryptByXOR(res, key);
	}

	private byte[] decryptByXOR(InputStream is, int fileLen, byte[] key) throws Exception
	{
		// Reads the remainder after the prefix that getFileFormat consumed, so it must run after
		// that call.
		byte[] res = new byte[fileLen - key.length];
		is.read(res, 0, res.length);
		return encryptByXOR(res, key);
	}

	/**
	 * XORs in place with the key cycling from its first byte at offset. Applying it twice restores
	 * the data, so the same routine serves both directions.
	 */
	private byte[] encryptByXOR(byte[] data, int offset, int len, byte[] key)
	{
		for(int i=offset, k=0, end=offset+len; i<end; i++)
		{
			data[i] ^= key[k++];
			if (k == key.length) k = 0;
		}

		return data;
	}

	private byte[] encryptByXOR(byte[] data, byte[] key)
	{
	   return encryptByXOR(data, 0, data.length, key);
	}

	private byte[] decryptImage(byte[] data, byte[] key, int format)
	{
		byte[] head = null;
		byte[] end = null;
		switch (format)
		{
		case Crypto.FORMAT_PNG:
			head = Crypto.PNG_HEAD;
			end = Crypto.PNG_END;
			break;
		case Crypto.FORMAT_JPG:
			head = Crypto.JPG_HEAD;
			end = Crypto.JPG_END;
			break;
		}
		// The byte after the key prefix is skipped. Example: an 8-byte key and a 100-byte PNG
		// input give len 91 and a result of 18 + 91 + 12 = 121 bytes.
		int len = data.length - key.length - 1;
		byte[] reval = new byte[len+head.length+end.length];
		System.arraycopy(head, 0, reval, 0, head.length);
		System.arraycopy(data, key.length+1, reval, head.length, len);
		// Only the copied body is XORed; the header and trailer come straight from the tables.
		encryptByXOR(reval, head.length, len, key);
		System.arraycopy(end, 0, reval, head.length+len, end.length);

		return reval;
	}

	private byte[] decryptImage(InputStream is, int fileLen, byte[] key, int format) throws IOException
	{
		byte[] head = null;
		byte[] end = null;
		switch (format)
		{
		case Crypto.FORMAT_PNG:
			head = Crypto.PNG_HEAD;
			end = Crypto.PNG_END;
			break;
		case Crypto.FORMAT_JPG:
			head = Crypto.JPG_HEAD;
			end = Crypto.JPG_END;
			break;
		}
		int len = fileLen - key.length - 1;
		byte[] reval = new byte[len+head.length+end.length];
		System.arraycopy(head, 0, reval, 0, head.length);
		// Skips the byte after the prefix, matching the key.length + 1 offset of the array
		// version.
		is.skip(1);
		is.read(reval, head.length, len);
		encryptByXOR(reval, head.length, len, key);
		System.arraycopy(end, 0, reval, head.length+len, end.length);

		return reval;
	}

}
