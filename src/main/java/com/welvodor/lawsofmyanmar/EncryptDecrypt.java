/*
 * Encrypts and decrypts text with AES in CBC mode, deriving both key and IV from one key string,
 * so the same string always reverses its own output; the ANO pair keys on the package name and
 * turns every failure into an empty string.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES/CBC with key and IV from the SHA-256 of the key string, Base64 text
public class EncryptDecrypt {

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The 32-byte SHA-256 digest is split: bytes 0-15 become an AES-128 key and bytes 16-31
        // the IV.
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
        return cipher;
    }

    public String Encrypt(String text, String key) throws Exception {
        return Base64.getEncoder().encodeToString(
                cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public String Decrypt(String text, String key) throws Exception {
        // The MIME decoder skips line breaks inside the Base64 text.
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(text)),
                StandardCharsets.UTF_8);
    }

    // The values kept in the preferences, keyed from the app itself
    public String ANOencrypt(String text, Context context) {
        try {
            return Encrypt(text, context.getPackageName());
        } catch (Exception e) {
            // A wrong key, bad padding or bad Base64 all end here.
            return "";
        }
    }

    public String ANOdecrypt(String text, Context context) {
        try {
            return Decrypt(text, context.getPackageName());
        } catch (Exception e) {
            return "";
        }
    }
}
