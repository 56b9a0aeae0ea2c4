/*
 * Converts hex text to bytes, then decrypts them with AES/CBC/PKCS5Padding using the fixed key and
 * IV, whose bytes come from the platform default charset.
 */
package com.solrario.Doraemonhindivideo;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the catalogue that comes as hex text: AES/CBC/PKCS5Padding
 * with the app's key and IV.
 */
public class HexDecryptor {
    private static final String KEY = "nobita-doraemon!";
    private static final String IV = "gian-suneo-shizu";

    public byte[] decode(String hex) throws GeneralSecurityException {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // Each digit pair becomes one byte, so "0aFF" gives 0x0A and (byte) 0xFF = -1; an odd
            // last digit is dropped, and a non-hex pair throws NumberFormatException.
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"), new IvParameterSpec(IV.getBytes()));
        // Throws a GeneralSecurityException if the data length is not a multiple of 16 or the
        // padding does not check out.
        return cipher.doFinal(data);
    }
}
