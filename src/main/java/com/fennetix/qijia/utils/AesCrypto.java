/*
 * Encrypts and decrypts strings with AES, deriving a 128-bit key from a text key by seeding a
 * SHA1PRNG generator with the key's bytes, and carries ciphertext as uppercase hex. encryptAes
 * runs key bytes through generateAesKey, then encryptBytes, then bytesToHex; decryptAes mirrors it
 * with hexToBytes and decryptBytes. Both directions must derive the key from the same seed and
 * pick the same cipher transformation, which depends on the SDK level.
 */
package com.fennetix.qijia.utils;

import android.os.Build;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    private static final String HEX_DIGITS = "0123456789ABCDEF";

    public static String encryptAes(String key, String content) throws Exception {
        // Both key and content are turned into bytes with the platform default charset, so the
        // decrypting side must use the same charset.
        return bytesToHex(encryptBytes(generateAesKey(key.getBytes()), content.getBytes()));
    }

    public static String decryptAes(String key, String content) throws Exception {
        return new String(decryptBytes(generateAesKey(key.getBytes()), hexToBytes(content)));
    }

    private static byte[] generateAesKey(byte[] seed) throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        //SecureRandom是生成安全随机数序列，seed是种子，只要种子相同，序列就一样
        SecureRandom secretRandom = SecureRandom.getInstance("SHA1PRNG");
        // On API 16 and above the generator comes from the provider named "Crypto"; below that,
        // the default SHA1PRNG instance is kept.
        if (Build.VERSION.SDK_INT >= 16) {
            secretRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        }
        secretRandom.setSeed(seed);
        // 128 bits gives a 16-byte key, drawn from the seeded generator.
        keyGen.init(128, secretRandom);
        //根据种子生成一个密钥
        SecretKey key = keyGen.generateKey();
        //返回密钥的二进制编码
        return key.getEncoded();
    }

    private static byte[] encryptBytes(byte[] keyEncoded, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(keyEncoded, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // On API 18 and above, zero-byte padding fills the last block with zeros, so 5 bytes of
        // plaintext become 16 bytes of ciphertext, or 32 hex characters.
        if (Build.VERSION.SDK_INT >= 18) {
            cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
        }
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decryptBytes(byte[] keyEncoded, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(keyEncoded, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Must choose the same transformation as encryptBytes, or the decrypted bytes will not
        // match the original.
        if (Build.VERSION.SDK_INT >= 18) {
            cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
        }
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static String toHexString(String str) {
        return bytesToHex(str.getBytes());
    }

    public static String hexToString(String hexStr) {
        return new String(hexToBytes(hexStr));
    }

    /**
     * Reads characters in pairs, so an odd trailing character is dropped; "0AFF" gives {10, -1}.
     */
    public static byte[] hexToBytes(String hexStr) {
        int idx = hexStr.length() / 2;
        int val;
        byte[] data = new byte[idx];
        for (int i = 0; i < idx; i++) {
            val = Integer.valueOf(hexStr.substring(i * 2, i * 2 + 2), 16);
            data[i] = (byte) val;
        }
        return data;
    }

    //将字节数组转换为16进制字符串的形(便于阅读)
    public static String bytesToHex(byte[] bytes) {
        // A null array gives an empty string rather than an exception.
        if (bytes == null) return "";
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(sb, bytes[i]);
        }
        return sb.toString();
    }

    private static void appendHexByte(StringBuffer sb, byte b) {
        int v = b;
        // Masking with 0xf undoes sign extension: for b = -1, v >> 4 is -1 and masks to 15, so the
        // output is "FF".
        sb.append(HEX_DIGITS.charAt((v >> 4) & 0xf)).append(HEX_DIGITS.charAt(v & 0xf));
    }

}
