package com.fennetix.qijia.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.regex.Pattern;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinyinUtils {

    /**
     * The apostrophe is accepted as the syllable separator. An empty string fails because + needs
     * one character.
     */
    private static final Pattern PINYIN = Pattern.compile("^[a-zA-Z']+$");

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, for example 女 becomes nv.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 每个汉字换成它的第一个读音（小写、无声调），其他字符照原样；null 得到 ""
     */
    public static String toPinyin(String input) {
        if (input == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] pinyins = null;
            // Only U+4E00..U+9FA5 is looked up. Characters outside it, including rarer ideographs,
            // are copied unchanged.
            if (c >= '\u4e00' && c <= '\u9fa5') {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyins = null;
                }
            }
            if (pinyins != null && pinyins.length > 0) {
                // Characters with several readings always take the first one the library returns.
                sb.append(pinyins[0]);
            } else {
                // Characters with no reading, or that hit a format error, are kept as they are.
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 只含字母（输入法正在拼写的拼音）
     */
    public static boolean isPinyin(String text) {
        return text != null && PINYIN.matcher(text).matches();
    }
}
