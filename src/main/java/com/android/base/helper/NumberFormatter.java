package com.android.base.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class NumberFormatter {

    private NumberFormatter() {
    }

    /** The number with thousands separators, e.g. 12345 → "12,345". */
    public static String format(int n) {
        // Separators follow the default locale's symbols.
        return new DecimalFormat("#,##0").format(n);
    }

    /** The number with exactly {@code scale} fraction digits, e.g. (5, 2) → "5.00". */
    public static String formatDecimal(int n, int scale) {
        // A negative scale rounds to tens or hundreds: (1250, -2) gives "1300".
        return BigDecimal.valueOf(n).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
