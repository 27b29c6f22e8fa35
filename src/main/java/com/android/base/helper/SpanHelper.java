package com.android.base.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text: {@code SpanHelper.of(text).foregroundColor(color, 0, 4).build()}.
 */
public final class SpanHelper {

    private final SpannableString text;

    private SpanHelper(CharSequence text) {
        // Copies the characters and any existing spans, so the caller's text is not styled.
        this.text = new SpannableString(text);
    }

    public static SpanHelper of(CharSequence text) {
        return new SpanHelper(text);
    }

    /** Same as {@link #of(CharSequence)}. */
    public static SpanHelper from(CharSequence text) {
        return of(text);
    }

    /** Same as {@link #of(CharSequence)}. */
    public static SpanHelper create(CharSequence text) {
        return of(text);
    }

    /** Underlines [start, end), the style of a text link. */
    public SpanHelper underline(int start, int end) {
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge stays unstyled. Indices
        // outside the text throw IndexOutOfBoundsException; of("Read the terms").underline(9, 14)
        // covers "terms".
        text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Colours [start, end) with {@code color}. */
    public SpanHelper foregroundColor(int color, int start, int end) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Same as {@link #foregroundColor(int, int, int)}. */
    public SpanHelper color(int color, int start, int end) {
        return foregroundColor(color, start, end);
    }

    public CharSequence build() {
        // Returns the object the builder holds, so later calls on this helper still change it.
        return text;
    }
}
