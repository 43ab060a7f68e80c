package com.fennetix.qijia.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    private static final Pattern LETTERS = Pattern.compile("^[a-zA-Z]+$");
    private static final Pattern DIGITS = Pattern.compile("^[0-9]+$");
    private static final Pattern CHINESE = Pattern.compile("^[\u4e00-\u9fa5]+$");

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只含空白字符
     */
    public static boolean isBlank(String str) {
        // trim only removes characters up to U+0020, so a string of full-width spaces (U+3000) is
        // not blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 超过长度的部分截掉并以“...”结尾
     */
    public static String truncate(String str, int maxLength) {
        // The result can be maxLength + 3 characters long, for example truncate("abcdef", 4) gives
        // "abcd...". A negative maxLength with a non-null string throws from substring.
        if (str == null || str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength) + "...";
    }

    /**
     * 是否含有表情符号（补充平面字符或杂项符号）
     */
    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Any surrogate half means a character beyond the BMP, which covers rare ideographs as
            // well as emoji. 0x2600 to 0x27BF covers Miscellaneous Symbols and Dingbats.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 只含字母：按姓名和公司名搜索
     */
    public static boolean matchesNameAndCompanySearch(String keyword) {
        // An empty keyword matches none of the three searches, because each pattern needs at least
        // one character.
        return keyword != null && LETTERS.matcher(keyword).matches();
    }

    /**
     * 只含数字：按电话等所有字段搜索
     */
    public static boolean matchesAllFieldsSearch(String keyword) {
        return keyword != null && DIGITS.matcher(keyword).matches();
    }

    /**
     * 只含汉字：按姓名搜索
     */
    public static boolean matchesNameSearch(String keyword) {
        return keyword != null && CHINESE.matcher(keyword).matches();
    }
}
