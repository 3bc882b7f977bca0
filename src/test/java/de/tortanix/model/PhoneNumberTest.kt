/*
 * Checks the phone number helpers. One German national number is rendered in E.164, international
 * and national form. A leading plus decides the country over the region passed in. Text that is no
 * number fails to parse. A country code gives its display name, and an empty code gives null.
 */
package de.tortanix.model

import com.google.i18n.phonenumbers.NumberParseException
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PhoneNumberTest {

    @Test
    fun formatsANationalNumberInEachFormat() {
        val number = "030 123456"
        assertEquals("+4930123456", number.asE164PhoneNumber(Locale.GERMANY))
        assertEquals("+49 30 123456", number.asInternationalPhoneNumber(Locale.GERMANY))
        assertEquals("030 123456", number.asNationalPhoneNumber(Locale.GERMANY))
    }

    @Test
    fun aLeadingPlusWinsOverTheRegion() {
        // The German locale alone would give +49, but the +33 prefix picks France, so the region
        // is only a fallback.
        assertEquals("+33123456789", PhoneNumberUtils.format("+33 1 23 45 67 89", PhoneNumberFormat.E164, Locale.GERMANY))
    }

    @Test(expected = NumberParseException::class)
    fun textThatIsNoNumberThrows() {
        "no number".asE164PhoneNumber(Locale.GERMANY)
    }

    @Test
    fun countryCodesShowTheCountryNameAndEmptyCodesNothing() {
        // The display name depends on the default locale, so it is pinned to English before
        // comparing against "Germany".
        Locale.setDefault(Locale.ENGLISH)
        assertEquals("Germany", "DE".getDisplayCountry())
        assertEquals("UiText(text='Germany')", "DE".toCountryCode().displayText.toString())
        assertNull("".getDisplayText())
    }
}
