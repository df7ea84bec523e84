package de.lanteto.android.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import android.util.Log;

/**
 * AES ( Rijndael ) cipher wrapper class
 * <br />
 * works only for 128 bit keys with no padding
 */
public class AESCipher {

	/**
	 * strip null chars from the <b>end</b> of a String
	 * @param stringThatMaybeHaveNullChars
	 * @return String
	 */
	public static String removeNullChars (String stringThatMaybeHaveNullChars) {
		String result = "";
		int char_array_len = stringThatMaybeHaveNullChars.length();
		if (char_array_len > 0) {
			int space_index = -1;
			
			for (int i = char_array_len - 1; i > -1; i--) {
				char current_char = stringThatMaybeHaveNullChars.charAt(i);
				if (current_char != '\u0000') {
					space_index = i;
					break;
				}
			}
			if (space_index > -1) {
				result = stringThatMaybeHaveNullChars.substring(0, space_index + 1);
			}
		}	
		return result;
	}	

	/**
	 * 
	 * AES_CIPHER (mainly) decrypt function
	 * 
	 * @param encByte
	 * @return byte[]
	 * 
	 */
	public static byte[] decryptAES(byte[] encByte) {
		try {
			String key128 = "KEY_PLACEHOLDER!";
			byte[] keyRijndael = key128.getBytes();

			KeyGenerator keygen = KeyGenerator.getInstance("AES");
			keygen.init(128);

		    SecretKeySpec rijndael = new SecretKeySpec(keyRijndael, "AES");
		    Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
		    cipher.init(Cipher.DECRYPT_MODE, rijndael);
		    byte[] clearRijndaelByte = cipher.doFinal(encByte);
		    return clearRijndaelByte;
		} catch (NoSuchAlgorithmException e) {
		    Log.e("AESCipher", "AES decryption failed", e);
		    return null;
		} catch (NoSuchPaddingException e) {
		    Log.e("AESCipher", "AES decryption failed", e);
		    return null;
		} catch (InvalidKeyException e) {
		    Log.e("AESCipher", "AES decryption failed", e);
		    return null;
		} catch (IllegalBlockSizeException e) {
		    Log.e("AESCipher", "AES decryption failed", e);
		    return null;
		} catch (BadPaddingException e) {
		    Log.e("AESCipher", "AES decryption failed", e);
		    return null;
		}

	}	

	
}
