package com.zentabex.wdskd.util.idcard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class IdCardValidatorTest {

    @Test
    fun checksFormatDateAndCheckCharacter() {
        val validator = IdCardValidator()
        assertTrue(validator.isValid("110105199003071239"))
        // The last character is a check character, so changing 9 to 8 fails.
        assertFalse(validator.isValid("110105199003071238"))
        assertTrue(validator.isValid("11010519491231002X"))
        // A lowercase x is accepted like X.
        assertTrue(validator.isValid("11010519491231002x"))
        // February 30 is not a date.
        assertFalse(validator.isValid("110105199002301234"))
        // Exactly 18 characters: both 17 and 19 are rejected.
        assertFalse(validator.isValid("11010519900307123"))
        assertFalse(validator.isValid("1101051990030712390"))
    }

    @Test
    fun ageCountsOnlyBirthdaysAlreadyReached() {
        fun idBornYearsAgo(years: Int, dayShift: Int): String {
            val birth = Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_MONTH, dayShift) }
            // Characters 7 to 14 hold the birth date as yyyyMMdd.
            return "110105" + SimpleDateFormat("yyyyMMdd", Locale.US).format(birth.time) + "0010"
        }
        assertEquals(18, IdCardInfo(idBornYearsAgo(18, 0)).age())
        // The 18th birthday is tomorrow, so the age is still 17.
        assertEquals(17, IdCardInfo(idBornYearsAgo(18, 1)).age())
        assertEquals(18, IdCardInfo(idBornYearsAgo(18, -1)).age())
        // An id too short to hold a date gives age 0.
        assertEquals(0, IdCardInfo("1101051990023").age())
    }
}
