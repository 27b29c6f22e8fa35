package com.zentabex.wdskd.util.idcard

/**
 * Checks a PRC resident ID number (18 characters). It is valid when the first 17 characters are
 * digits and the last is a digit or X (x is taken as X), characters 7–14 are a real birth date
 * (yyyyMMdd) not after today, and the last character is the ISO 7064 MOD 11-2 check character of
 * the first 17.
 */
class IdCardValidator {

    fun isValid(idCard: String): Boolean {
        if (!FORMAT.matches(idCard)) return false
        if (birthDateOf(idCard) == null) return false
        return checkCharOf(idCard) == idCard[17].uppercaseChar()
    }

    private fun checkCharOf(idCard: String): Char {
        var sum = 0
        for (i in 0 until 17) {
            sum += (idCard[i] - '0') * WEIGHTS[i]
        }
        return CHECK_CHARS[sum % 11]
    }

    private companion object {
        val FORMAT = Regex("[0-9]{17}[0-9Xx]")

        /** Weight of each of the first 17 characters: 2^(17-i) mod 11. */
        val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

        /** Check character for each remainder of the weighted sum modulo 11. */
        const val CHECK_CHARS = "10X98765432"
    }
}
