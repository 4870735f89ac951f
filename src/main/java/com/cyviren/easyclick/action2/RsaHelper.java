/*
 * Wraps one RSA/ECB/PKCS1Padding Cipher for decrypting with a supplied key, and parses Base64
 * X.509-encoded public keys. The cipher is created once in the constructor; a failure there is
 * only logged, which leaves cipher null. parsePublicKey returns null when the key spec or
 * algorithm is rejected.
 */
package com.cyviren.easyclick.action2;

import android.util.Base64;
import android.util.Log;

import com.cyviren.util.AppLogger;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaHelper {
	private Cipher cipher = null;
	
	public RsaHelper() {
		initCipher();
	}
	
	private void initCipher() {
		try {
			createCipher();
		} catch (Exception e) {
			AppLogger.error("RsaHelper", Log.getStackTraceString(e));
		}
		return;
	}
	
	/**
	 * Unlike initCipher, this lets the creation exceptions reach the caller.
	 */
	public void createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
		cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
	}
	
	public byte[] decrypt(byte[] plain, Key key) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		// The cipher is re-initialised on every call, so one helper can decrypt with different
		// keys in turn.
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(plain);
	}
	
	public PublicKey parsePublicKey(String pem) {
		// Malformed Base64 makes Base64.decode throw IllegalArgumentException, which this method
		// does not catch.
		X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT));
		PublicKey key = null;
		try {
			key = KeyFactory.getInstance("RSA").generatePublic(spec);
		} catch (InvalidKeySpecException e) {
			AppLogger.error("RsaHelper", Log.getStackTraceString(e));
		} catch (NoSuchAlgorithmException e) {
			AppLogger.error("RsaHelper", Log.getStackTraceString(e));
		}
		return key;
	}
}
