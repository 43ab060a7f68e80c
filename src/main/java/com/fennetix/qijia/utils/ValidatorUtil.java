/*
 * Boolean checks that test an input string against regular expressions through matchesPattern,
 * which requires the whole string to match. isValidCombined is true if its own pattern,
 * isValidInput or isValidLoose matches. isValidAll is true if isValidCombined or isValidStrict3
 * is.
 */
package com.fennetix.qijia.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidatorUtil {
    /**
     * 匹配字符串是否满足正则表达式。
     * @param regex 正则表达式字符串
     * @param input 输入字符串
     * @return boolean 是否匹配
     */
    private static boolean matchesPattern(String regex, String input) {
        // Null, empty or whitespace-only input returns false before any pattern is tried.
        if (input == null || input.trim().equals("")) {
            return false;
        }

        //设置正则表达式
        Pattern pattern = Pattern.compile(regex);

        //开始正则匹配
        Matcher matcher = pattern.matcher(input);
        // matches() needs the entire input to fit the pattern, unlike find(), so a match on only
        // part of the input returns false.
        return matcher.matches();
    }
    
    public static boolean isValidInput(String input) {
    	String regex = "";
    	return matchesPattern(regex, input);
    }
    
    public static boolean isValidLoose(String input) {
        String regex = "";
        return matchesPattern(regex, input);
    }
    
    public static boolean isValidCombined(String input) {
    	String regex1 = "";
    	// The OR short-circuits, so later checks run only when earlier ones fail.
    	return matchesPattern(regex1, input) || isValidInput(input) || isValidLoose(input);
    }

    public static boolean isValidStrict1(String input) {
        String regex = "";
        return matchesPattern(regex, input);
    }

    public static boolean isValidStrict2(String input) {
        String regex = "";
        return matchesPattern(regex, input);
    }

    public static boolean isValidStrict3(String input) {
        String regex = "";
        return matchesPattern(regex, input);
    }

    public static boolean isValidAll(String input) {
    	// Short-circuits as well: isValidStrict3 runs only if isValidCombined returned false.
    	return isValidCombined(input) || isValidStrict3(input);
    }
}
