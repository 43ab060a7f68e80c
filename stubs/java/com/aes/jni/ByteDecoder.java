// Stand-in for the native byte decoder (com.aes.jni.ByteDecoder): hands the bytes back as given;
// nothing is decoded.
package com.aes.jni;

public class ByteDecoder {

    public static byte[] decode(byte[] bytes) {
        return bytes;
    }
}
