// Stand-in for the native decryptor (com.aes.jni.AESCryptor): hands the value back as sent (its
// UTF-8 bytes); nothing is decoded.
package com.aes.jni;

import java.nio.charset.StandardCharsets;

public class AESCryptor {

    public static byte[] decrypt(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
