package com.fennetix.qijia.utils;

/**
 * 密码加密：加盐后的文本（password{username}）取 MD5
 */
public class PasswordUtil {

    /**
     * The caller builds the salted text. This only hashes it, and null gives null.
     */
    public static String encode(String saltedPassword) {
        return HashUtils.hash(saltedPassword);
    }
}
