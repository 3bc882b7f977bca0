/*
 * Tests TransactionEntityMapper.mapToTransactionList on hand-built rows, and the IBAN validator,
 * with no database or network. row builds one transaction with a fixed amount, currency and
 * timestamp and attaches the given segments. sepa builds a SEPA segment on one account whose
 * charge date may be null.
 */
package de.tortanix.wallet

import de.tortanix.wallet.data.db.TransactionDetailResult
import de.tortanix.wallet.data.db.entity.TransactionEntity
import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity
import de.tortanix.wallet.data.mapper.TransactionEntityMapper.mapToTransactionList
import de.tortanix.wallet.domain.model.ExternalTransaction
import de.tortanix.wallet.domain.model.SepaTransaction
import de.tortanix.wallet.domain.model.TransactionStatus
import de.tortanix.wallet.domain.model.TransactionType
import de.tortanix.wallet.feature.paymentmethod.validation.IBAN
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns
import java.time.LocalDate
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules of the stored transactions' mapping and the IBAN check.
 */
class WalletMapperTest {
    /**
     * Currency with 2 decimal places, shared by the transaction row and every segment.
     */
    private val euro = CurrencyColumns("Euro", "€", "EUR", 2)

    private fun row(id: String, status: Int, vararg segments: TransactionSegmentEntity) = TransactionDetailResult(
        TransactionEntity(
            id, null, null, null, null, null, 12.5, euro, status, "mc-1", "Bela", null, "st-1", "Mitte", null,
            OffsetDateTime.parse("2026-12-01T10:15:00+01:00"), null,
        ),
        segments.toList(),
    )

    private fun sepa(order: Int, chargeDate: LocalDate?) = TransactionSegmentEntity(
        transactionId = "tx-1", processingOrder = order, paymentMethodId = "pm-1", name = "Girokonto",
        pan = "DE89370400440532013000", type = TransactionType.SEPA.value, amount = 6.25, chargeDate = chargeDate,
        sepaMandateReference = "M-1", currencyColumns = euro,
    )

    @Test
    fun rowsOfUnknownStatusAreLeftOutAndIncompleteSepaPartsBecomeExternal() {
        // The segments are passed in descending processing order, and only one of them has a
        // charge date. The second row carries status 99, which none of the TransactionStatus
        // values used here has.
        val transactions = listOf(
            row("tx-1", TransactionStatus.COMPLETED.value, sepa(2, null), sepa(1, LocalDate.of(2026, 12, 3))),
            row("tx-9", 99),
        ).mapToTransactionList()!!

        // single() proves the row of unknown status was dropped, not mapped. The segments come
        // back sorted by processingOrder, and the SEPA part without a charge date becomes an
        // ExternalTransaction.
        val segments = transactions.single().segments
        assertEquals(listOf(1, 2), segments.map { it.processingOrder })
        assertTrue(segments[0] is SepaTransaction)
        assertTrue(segments[1] is ExternalTransaction)
    }

    @Test
    fun ibanNeedsValidCheckDigitsAndAnAllowedCountry() {
        val countries = listOf("DE", "AT")
        // The spaced, lowercase form passes once unmask has run, so input as typed can be checked.
        assertTrue(IBAN.Validator.validate(IBAN.unmask("de89 3704 0044 0532 0130 00"), countries))
        // Only the check digits differ from the valid number, so this fails the mod-97 check. The
        // GB number has valid digits but fails until its country is in the allowed list.
        assertFalse(IBAN.Validator.validate("DE88370400440532013000", countries))
        assertFalse(IBAN.Validator.validate("GB82WEST12345698765432", countries))
        assertTrue(IBAN.Validator.validate("GB82WEST12345698765432", listOf("GB")))
    }
}
