package com.zentabex.wdskd.util.idcard

import java.util.Calendar

/**
 * What an 18-character PRC resident ID number tells about its holder.
 */
class IdCardInfo(private val idCard: String) {

    /**
     * Age in whole years today, from the birth date in characters 7–14: one year less while this
     * year's birthday has not yet come. An ID without a readable birth date gives 0.
     */
    fun age(): Int {
        val birth = birthDateOf(idCard) ?: return 0
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        val beforeBirthday = today.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))
        if (beforeBirthday) age--
        return age
    }
}

/**
 * The birth date in characters 7–14 (yyyyMMdd) of an ID number, or null when the number is too
 * short, the date is not a real calendar date, or it lies after today.
 */
internal fun birthDateOf(idCard: String): Calendar? {
    if (idCard.length < 14) return null
    val year = idCard.substring(6, 10).toIntOrNull() ?: return null
    val month = idCard.substring(10, 12).toIntOrNull() ?: return null
    val day = idCard.substring(12, 14).toIntOrNull() ?: return null
    val birth = Calendar.getInstance().apply {
        clear()
        isLenient = false
        set(year, month - 1, day)
    }
    try {
        // A non-lenient calendar throws here when a field is out of range (e.g. month 13, Feb 30).
        birth.timeInMillis
    } catch (e: IllegalArgumentException) {
        return null
    }
    return if (birth.after(Calendar.getInstance())) null else birth
}
