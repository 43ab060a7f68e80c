/*
 * Small static string helpers: full-width to half-width conversion, punctuation cleanup, taking
 * the right-hand end of a string, and null-aware equality.
 */
package com.selnoren.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 转半角的函数(DBC case)
     * 
     * @param input
     *            任意字符串
     * @return 半角字符串
     * 
     * <p>
     * 全角空格为12288，半角空格为32
     * </p>
     * <p>
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     * </p>
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                // Example: full-width 'Ａ' (65313) minus 65248 gives 65, which is 'A'.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 中文符号清洗
     * 
     * @param str
     *            需要清洗的字符
     * @return String 处理完成后的字符
     */
    public static String stringFilter(String str) {
        String regEx = "[『』]";
        // Full-width brackets, exclamation mark and colon are mapped to ASCII first; the regex
        // then deletes 『 and 』, and trim removes the outer whitespace.
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();

    }

    public static String right(String string, int length) {
        if (null == string) {
            return null;
        }

        // A negative length gives an empty string, and a length at least the string's length
        // returns it unchanged; right("abcdef", 2) gives "ef".
        if (length < 0) {
            return "";
        }

        if (string.length() > length) {

            return string.substring(string.length() - length);
        }
        return string;
    }

    public static boolean isSame(String s1, String s2) {
        // Two nulls count as equal, and a null never equals a non-null string.
        return (s1 == null ? s2 == null : s1.equals(s2));
    }

}
