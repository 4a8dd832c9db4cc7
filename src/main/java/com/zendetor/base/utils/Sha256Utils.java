/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the 32-byte digest as 64 lowercase hex
 * characters, using toHex to pad every byte to two digits.
 */
package com.zendetor.base.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Sha256Utils {
    /**
     * * @describe 将二进制转换成十六进制
     * @param buf 二进制数据
     * @return String 二进制数据的十六进制表示
     */
    public static String toHex(byte buf[]) {
        StringBuffer strbuf = new StringBuffer();
        for (byte b : buf) {
            // Masking turns a signed byte into 0 to 255, so -1 becomes 255 and prints as ff, not a
            // negative value.
            int val = b & 0xFF;
            String str = Integer.toHexString(val);
            // Values below 16 give one digit, so 10 gives a and is padded to 0a.
            if (str.length() == 1)
                strbuf.append("0");
            strbuf.append(str);
        }
        String sign = strbuf.toString();
        return sign;
    }

    /**
     * * @describe 计算一段String串的sha256散列值
     * @param str 待计算的字符串
     * @return String 十六进制表示，失败时为空串
     */
    public static String sha256Hex(String str) {
        byte[] digest = {};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

            // UTF-8 is fixed so the same text hashes the same whatever the platform's default
            // charset.
            byte[] bytes = str.getBytes(Charset.forName("UTF-8"));

            messageDigest.update(bytes);
            // 获得散列值
            digest = messageDigest.digest();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return toHex(digest);
    }
}
