package com.android.base.util;

/**
 * Null-safe string tests.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        // Null and "" are both empty; whitespace-only text is not.
        return !isEmpty(s);
    }

    /** True when {@code s} is non-null and matches the whole regular expression {@code pattern}. */
    public static boolean matches(String s, String pattern) {
        // String.matches checks the whole string, so pattern "a" does not match "ab".
        return s != null && s.matches(pattern);
    }

    /** Null-safe equality; two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
