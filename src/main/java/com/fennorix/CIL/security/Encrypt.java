/*
 * Produces the layout that Decrypt's plain XOR path reads: the key bytes followed by the input
 * XORed with the repeating key.
 */
package com.fennorix.CIL.security;

public class Encrypt {

	/** xor key encrypt */
    public static byte[] encryptByDES(byte[] inputData) {
        try {
            byte[] key = Crypto.getKeyByStr();
			// inputData is overwritten in place; failures such as a null key are printed and yield
			// null.
			byte[] res = encryptByXOR(inputData, key);
            byte[] data = new byte[key.length + res.length];
            System.arraycopy(key, 0, data, 0, key.length);
            System.arraycopy(res, 0, data, key.length, res.length);
            res = null;
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	private static byte[] encryptByXOR(byte[] data, byte[] key)
	{
		// The key index wraps to 0 at key.length, so the key repeats across the data.
		for(int i=0, k=0; i<data.length; i++)
		{
			data[i] ^= key[k++];
			if (k == key.length) k = 0;
		}

		return data;
	}
}
