package com.fennetix.qijia.utils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱、网址校验
 */
public class PhoneValidator {

    /**
     * A 1, then a digit from 3 to 9, then nine digits: 11 digits in all. Inner spaces or a +86
     * prefix do not match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The domain needs at least one dot, so user@localhost is rejected.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * The port is optional. The path may hold anything but whitespace.
     */
    private static final Pattern URL = Pattern.compile(
            "^((https?|ftp)://|www\\.)[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/\\S*)?$", Pattern.CASE_INSENSITIVE);

    /**
     * 11 位大陆手机号
     */
    public static boolean isMobileNumber(String phone) {
        // trim lets surrounding whitespace through.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * http(s)/ftp 地址或以 www. 开头的网址
     */
    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }
}
