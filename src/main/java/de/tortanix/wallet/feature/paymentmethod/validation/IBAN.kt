package de.tortanix.wallet.feature.paymentmethod.validation

import java.math.BigInteger

object IBAN {

    private const val GROUP_SIZE = 4

    /** Groups of four for display: "DE89370400440532013000" gives "DE89 3704 0044 0532 0130 00". */
    fun mask(iban: String): String = unmask(iban).chunked(GROUP_SIZE).joinToString(" ")

    fun unmask(iban: String): String = iban.filterNot { it.isWhitespace() }.uppercase()

    object Validator {
        private val format = Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")

        /**
         * ISO 13616: the country must be one of [countryCodes] and the check digits must hold
         * (the first four characters moved to the end, letters as 10..35, the number mod 97 is 1).
         */
        fun validate(iban: String, countryCodes: List<String>): Boolean {
            if (!format.matches(iban) || iban.take(2) !in countryCodes) return false
            val digits = (iban.drop(4) + iban.take(4)).map { Character.getNumericValue(it) }.joinToString("")
            return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
        }
    }
}
