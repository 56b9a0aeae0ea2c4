/*
 * Stores string preferences encrypted with AES under a key taken from the SHA-256 of a password.
 * Values go through CBC ciphers that share one fixed IV, so any instance built with the same
 * password can decrypt what an earlier one wrote. Keys, when encryptKeys is set, go through an ECB
 * cipher, so a given key always maps to the same stored name, which lets get and put find it
 * again. Stored text is Base64 without line breaks, and every crypto or encoding failure surfaces
 * as an unchecked CryptoException.
 */
package com.solrario.Doraemonhindivideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wrapper around SharedPreferences that stores the values encrypted with AES,
 * and optionally the keys too.
 */
public class EncryptedPrefs {
    private final static String IV_SEED = "fldsjfodasjifudslfjdsaofshaufihadsf";

    /**
     * The Cipher objects are reused for every call; doFinal leaves each one initialized with the
     * same key and IV, ready for the next value.
     */
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final Cipher keyCipher;

    private final SharedPreferences prefs;
    private final boolean encryptKeys;

    public EncryptedPrefs(Context context, String prefsName, String password, boolean encryptKeys) {
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The ciphers must exist before initCiphers runs, since createIv reads encryptCipher's
            // block size.
            initCiphers(password);
            this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            this.encryptKeys = encryptKeys;
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    private static byte[] doCipher(Cipher cipher, byte[] data) {
        try {
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }


    private void putEncrypted(String key, String value) {
        String encryptedValue = encrypt(value, encryptCipher);
        // commit writes synchronously, and its boolean result is ignored.
        prefs.edit().putString(key, encryptedValue).commit();
    }

    private String encryptKeyIfNeeded(String key) {
        if (encryptKeys)
            return encrypt(key, this.keyCipher);
        return key;
    }

    protected String encrypt(String value, Cipher cipher) {
        byte[] encryptedBytes;
        try {
            encryptedBytes = doCipher(cipher, value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }

    protected IvParameterSpec createIv() {
        // For AES the block size is 16, so the IV is the first 16 bytes of the seed.
        byte[] iv = new byte[encryptCipher.getBlockSize()];
        System.arraycopy(IV_SEED.getBytes(), 0, iv, 0,
                encryptCipher.getBlockSize());
        return new IvParameterSpec(iv);
    }

    protected void initCiphers(String password) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        IvParameterSpec ivParams = createIv();
        SecretKeySpec key = createKey(password);
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivParams);
        decryptCipher.init(Cipher.DECRYPT_MODE, key, ivParams);
        keyCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    public void put(String key, String value) {
        if (value == null) {
            // A null value deletes the entry rather than storing an encrypted null.
            prefs.edit().remove(encryptKeyIfNeeded(key)).commit();
        } else {
            putEncrypted(encryptKeyIfNeeded(key), value);
        }
    }

    protected SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 always yields 32 bytes, so the key is a 256-bit AES key whatever the password
        // length.
        byte[] keyBytes = sha256(password);
        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }

    protected byte[] sha256(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(password.getBytes("UTF-8"));
    }

    public String get(String key) {
        // contains guards the lookup, so the empty default is never decrypted; a missing key gives
        // null, while a stored value that fails to decode or decrypt throws CryptoException.
        return (prefs.contains(encryptKeyIfNeeded(key)) ? decrypt(prefs.getString(encryptKeyIfNeeded(key), "")) : null);
    }

    protected String decrypt(String encryptedValue) {
        byte[] bytes = Base64.decode(encryptedValue, Base64.NO_WRAP);
        byte[] decrypted = doCipher(decryptCipher, bytes);
        String decryptedString = null;
        try {
            decryptedString = new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        return decryptedString;
    }
}
