// Stand-in for the payment code's decryption helper (com.aes.AesUtil): the server stand-in sends
// these values in the clear, so they are handed back as sent; nothing is decoded.
package com.aes;

import java.io.UnsupportedEncodingException;

public class AesUtil {

    public static String decrypt(String value) throws UnsupportedEncodingException {
        return value;
    }
}
