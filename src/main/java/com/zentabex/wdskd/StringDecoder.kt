package com.zentabex.wdskd

/**
 * Turns the app's hidden strings (pref keys, patterns, colours, URL prefixes, toast texts) back
 * into text. The encoded payloads are not part of this source: every call site passes "", and the
 * argument is returned unchanged.
 */
object StringDecoder {
    /**
     * JvmStatic lets Java call decode without going through INSTANCE.
     */
    @JvmStatic
    fun decode(s: String): String = s
}
