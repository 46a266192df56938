/*
 * convertChineseToPinyin returns an empty string for null and otherwise picks a path by SDK level.
 * From API 29 one ICU transliterator, built on first use and kept in a static field, turns the
 * whole string into ASCII and spaces are removed. Below that, ASCII characters are kept and every
 * other character becomes the single lowercase letter from firstLetter, or is dropped when that
 * returns 0.
 */
package com.garneren.mobile.utils;

import android.os.Build;

/**
 * 汉字转拼音 (用于 A-Z 排序)。API 29 起用系统 ICU 的 Han-Latin 转写；
 * 更低版本按 GB2312 一级汉字的拼音分区取声母首字母 (每个汉字一个字母)。
 */
public class CharacterParser {
    // GB2312 一级汉字按拼音排列，各首字母的起始区位码
    private static final int[] GB_BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    /**
     * Letter i covers codes from GB_BOUNDS[i] up to but not including GB_BOUNDS[i + 1], so
     * GB_BOUNDS needs one more entry than this array.
     */
    private static final char[] GB_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static Object transliterator;

    public String convertChineseToPinyin(String chs) {
        if (chs == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return ((android.icu.text.Transliterator) transliterator).transliterate(chs).replace(" ", "");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (c < 128) {
                sb.append(c);
                continue;
            }
            char letter = firstLetter(c);
            if (letter != 0) {
                sb.append(letter);
            }
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length < 2) {
                return 0;
            }
            // Joins the two bytes, masked to unsigned, into one number: bytes 0x12 and 0x34 give
            // 0x1234, or 4660.
            int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length; i++) {
                if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                    return GB_LETTERS[i];
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
}
