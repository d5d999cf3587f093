/*
 * Encrypts and decrypts text with AES in CBC mode. aesEncryptString draws a fresh random IV,
 * prepends it to the ciphertext and Base64-encodes the whole, and aesDecryptString splits that
 * same layout back apart. The two methods share only the transformation and IV length constants,
 * so a string produced by one can be decrypted by the other only with the same key string. Every
 * checked cryptographic failure is passed on to the caller rather than handled here.
 */
package io.telmeto.mxx.common.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密文本。
 * key 为 16 个字符（AES-128）；密文为 Base64(随机IV 16字节 + 密文)，可以作为文本保存和上传。
 * 密码错误时解密一般会抛出 BadPaddingException。
 */
public class AESCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LENGTH = 16;

    public static String aesEncryptString(String content, String key) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException,
            UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException {
        // A new random IV on each call means encrypting the same text twice gives different
        // output.
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes are the raw AES key, so they must total 16, 24 or 32 bytes or init
        // throws InvalidKeyException. 16 ASCII characters give 16 bytes, but a non-ASCII character
        // takes two or more.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
        // Layout is the IV followed by the ciphertext. For example, a 5-byte text pads to one
        // 16-byte block, giving 32 bytes in all and a 44-character Base64 string.
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String aesDecryptString(String content, String key) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException,
            UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException {
        byte[] data = Base64.decode(content, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // If the decoded input is shorter than 16 bytes, IvParameterSpec throws
        // IllegalArgumentException before any decryption starts.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(data, 0, IV_LENGTH));
        // Decrypts only the bytes after the IV. Their length must be a whole number of 16-byte
        // blocks, or doFinal throws IllegalBlockSizeException.
        byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(decrypted, "UTF-8");
    }
}
