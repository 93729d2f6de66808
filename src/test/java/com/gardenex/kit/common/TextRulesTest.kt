/*
 * Checks three text helpers against fixed inputs: Formatters.toMsisdn turns typed phone numbers
 * into digits with a country code, Formatters.formatPhone groups the national part for display,
 * and StringUtils.sanitizeFileName makes download file names safe and short.
 */
package com.gardenex.kit.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone-number rules that the SMS login rests on, and the file-name rules of the downloads. */
@RunWith(RobolectricTestRunner::class)
class TextRulesTest {

    @Test
    fun toMsisdnNormalisesCzechNumbers() {
        // A bare national number gains the 420 prefix, a leading 00 or + is dropped, and spaces
        // and hyphens go, as the cases below show case by case.
        assertEquals("420601234567", Formatters.toMsisdn("601 234 567"))
        assertEquals("420601234567", Formatters.toMsisdn("00420 601 234 567"))
        assertEquals("420601234567", Formatters.toMsisdn("420601234567"))
        assertEquals("421901234567", Formatters.toMsisdn("+421 901-234-567"))
        // Empty input comes back empty instead of throwing, unlike the too-short input in the next
        // test.
        assertEquals("", Formatters.toMsisdn(""))
    }

    @Test
    fun toMsisdnRejectsWhatIsNoNumber() {
        assertThrows(Exception::class.java) { Formatters.toMsisdn("abc") }
        // Five digits are too few for a number, so this throws just as the letters do.
        assertThrows(Exception::class.java) { Formatters.toMsisdn("60123") }
    }

    @Test
    fun formatPhoneGroupsTheNationalNumber() {
        // The 420 prefix is removed and the rest is grouped in threes; a thirteenth digit joins
        // the last group, as the next case shows.
        assertEquals("601 234 567", Formatters.formatPhone("420601234567"))
        assertEquals("601 234 5678", Formatters.formatPhone("4206012345678"))
        // Input too short to hold a national number is returned unchanged, and null stays null.
        assertEquals("42", Formatters.formatPhone("42"))
        assertEquals(null, Formatters.formatPhone(null))
    }

    @Test
    fun sanitizeFileNameReplacesIllegalCharsAndDots() {
        // Each of > < ? | becomes one underscore, while a space is kept.
        assertEquals("Too _Many__Chars_", StringUtils.sanitizeFileName("Too >Many<?Chars|"))
        // Each run of dots collapses into a single underscore, so ".." becomes "_" and a leading
        // or trailing "..." does too.
        assertEquals(" _ _ _", StringUtils.sanitizeFileName(" .. .. .."))
        assertEquals("_Dots_", StringUtils.sanitizeFileName("...Dots..."))
        // Accents and dots under letters are removed, leaving plain letters.
        assertEquals("FruitiestameewithUmlaut", StringUtils.sanitizeFileName("FrùitîestáméewithỤmláút"))
        // A 300-character name is cut to 127 characters.
        assertEquals(127, StringUtils.sanitizeFileName("x".repeat(300)).length)
    }
}
