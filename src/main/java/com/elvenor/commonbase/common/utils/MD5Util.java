/*
 * Hashes a string with MD5 and returns lowercase hex: 32 characters from getStringMD5, or the
 * middle 16 from get16StringMD5.
 */
package com.elvenor.commonbase.common.utils;

import com.elvenor.commonbase.data.type.CharsetType;

import java.security.MessageDigest;

public class MD5Util
{
    public static String getStringMD5(String str){
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes(CharsetType.UTF_8.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown charset name, yields an empty string.
            return "";
        }
        return bytesToHexString(digest);
    }
    private static String mHexStr = "0123456789abcdef";
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (int i = 0 , length = bytes.length; i < length; i++) {
            // Masking before shifting removes the sign extension. For example, byte 0xAB, stored
            // as -85, gives 0xA0 >> 4 = 10 and 0x0B = 11, which produce "ab".
            result.append(mHexStr.charAt((bytes[i] & 0xF0) >> 4));
            result.append(mHexStr.charAt(bytes[i] & 0x0F));
        }
        return result.toString();
    }

    public static String get16StringMD5(String str) {
        return getStringMD5(str).substring(8,24);
    }
}
