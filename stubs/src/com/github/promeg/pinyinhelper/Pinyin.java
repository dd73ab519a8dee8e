// Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no Maven registry serves.
// Chinese characters are turned into upper-case toneless pinyin with the platform ICU
// "Han-Latin" transliterator (API 29+); where that is not available a Chinese character becomes
// "U" + its hex code point, a plain deterministic ASCII form. Other characters stay as they are.
package com.github.promeg.pinyinhelper;

import android.os.Build;

import java.util.Locale;

public final class Pinyin {
    private Pinyin() {
    }

    /** True for characters in the CJK Unified Ideographs block. */
    public static boolean isChinese(char c) {
        // This stub takes the whole range, whereas TinyPinyin also counts U+3007 and skips code
        // points in it that have no pinyin.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /** Pinyin of a Chinese character in upper case; any other character as itself. */
    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                String latin = android.icu.text.Transliterator
                        .getInstance("Han-Latin; Latin-ASCII").transliterate(String.valueOf(c));
                if (!latin.isEmpty() && !isChinese(latin.charAt(0))) {
                    return latin.trim().toUpperCase(Locale.ROOT);
                }
            } catch (RuntimeException ignored) {
                // no Han-Latin data on this platform: fall through to the code-point form
            }
        }
        return "U" + Integer.toHexString(c).toUpperCase(Locale.ROOT);
    }

    /** Each character converted with {@link #toPinyin(char)}, joined by {@code separator}. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }
}
