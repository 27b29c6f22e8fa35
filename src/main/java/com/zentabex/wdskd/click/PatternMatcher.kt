/*
 * Holds three regular expressions compiled once when the object loads. Matching uses only the
 * third, and find accepts a match anywhere in the URL.
 */
package com.zentabex.wdskd.click

import com.zentabex.wdskd.StringDecoder
import java.util.regex.Pattern

object PatternMatcher {
    private val firstPattern = Pattern.compile(StringDecoder.decode(""))
    private val secondPattern = Pattern.compile(StringDecoder.decode(""))
    private val thirdPattern = Pattern.compile(StringDecoder.decode(""))

    fun matches(url: String): Boolean {
        return thirdPattern.matcher(url).find()
    }
}
