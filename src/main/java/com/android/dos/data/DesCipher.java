/*
 * DES/CBC/PKCS5 helpers: encrypt turns raw bytes into Base64 text and decrypt reverses it. Both
 * build the same key and IV from constant strings on every call, so the two stay compatible. Any
 * failure is printed and yields an empty string.
 */
package com.android.dos.data;

import android.util.Base64;

import kotlin.text.Charsets;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesCipher {

    public static final DesCipher INSTANCE = new DesCipher();

    private DesCipher() {

    }

    public static String encrypt(byte[] data) {
        String result = "";

        try {
            String code = "DES_KEY_PLACEHOLDER";
            byte[] bytes = code.getBytes(Charsets.UTF_8);
            // DESKeySpec takes the first 8 bytes of the encoded string as the key and throws if
            // fewer than 8 are available.
            DESKeySpec dks = new DESKeySpec(bytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            String iv = "20200415";
            Charset charset = Charsets.UTF_8;
            bytes = iv.getBytes(charset);
            // CBC needs an IV of exactly one DES block, 8 bytes, and decrypt must use the same
            // one.
            IvParameterSpec ivSpec = new IvParameterSpec(bytes);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] encrypted = cipher.doFinal(data);
            // Base64.DEFAULT wraps lines and ends with a newline, which the Base64.DEFAULT decode
            // in decrypt accepts.
            result = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    public static String decrypt(byte[] data) {
        String result = "";
        try {
            String code = "DES_KEY_PLACEHOLDER";
            Charset charset = Charsets.UTF_8;
            byte[] bytes = code.getBytes(charset);
            DESKeySpec dks = new DESKeySpec(bytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            String iv = "20200415";
            Charset ivCharset = Charsets.UTF_8;
            bytes = iv.getBytes(ivCharset);
            IvParameterSpec ivSpec = new IvParameterSpec(bytes);
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            // Input is Base64 text as bytes, not raw ciphertext; an empty result can mean either
            // failure or an empty plaintext.
            byte[] buffer = Base64.decode(data, Base64.DEFAULT);
            buffer = cipher.doFinal(buffer);
            result = new String(buffer, charset);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }
}
