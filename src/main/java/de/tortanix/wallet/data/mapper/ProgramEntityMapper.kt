/*
 * Builds domain card programs from database program rows together with their merchant lists. A row
 * whose payment method type or balance type code cannot be resolved yields null. The list form
 * drops such rows instead of failing.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.model.Period
import de.tortanix.wallet.data.db.CardProgramResult
import de.tortanix.wallet.data.db.entity.CardProgramEntity
import de.tortanix.wallet.data.mapper.BalanceTypeMapper.mapToBalanceType
import de.tortanix.wallet.data.mapper.CurrencyEntityMapper.mapToCurrency
import de.tortanix.wallet.data.mapper.MerchantInfoMapper.mapToMerchantList
import de.tortanix.wallet.data.mapper.PaymentMethodTypeMapper.mapToPaymentMethodType
import de.tortanix.wallet.domain.model.CardProgram
import de.tortanix.wallet.domain.model.MerchantInfo

internal object ProgramEntityMapper {

    fun List<CardProgramResult>.mapToProgramList(): List<CardProgram> =
        mapNotNull { it.mapToProgram() }

    /**
     * Merchants are converted first and passed in, replacing the empty default used when only a
     * bare entity is mapped.
     */
    fun CardProgramResult.mapToProgram(): CardProgram? =
        program.mapToProgram(merchants.mapToMerchantList())

    fun CardProgramEntity.mapToProgram(
        merchants: List<MerchantInfo> = listOf(),
    ): CardProgram? {
        val paymentMethodType = type.mapToPaymentMethodType() ?: return null
        // This local shadows the entity's balanceType column, which holds the raw code.
        val balanceType = balanceType.mapToBalanceType() ?: return null

        // Each period exists only when its start column is set, while the end may still be null:
        // validFrom set with validTo null gives Period(validFrom, null), and a null validFrom
        // leaves no validity period at all.
        return CardProgram(
            id,
            code,
            paymentMethodType,
            name,
            description,
            logoUrl,
            printLogoUrl,
            frontImageUrl,
            backImageUrl,
            balanceType,
            currencyColumns.mapToCurrency(),
            maxBalance,
            isCardIssuingAllowed,
            if (validFrom != null) Period(validFrom!!, validTo) else null,
            if (payInFrom != null) Period(payInFrom!!, payInTo) else null,
            if (payOutFrom != null) Period(payOutFrom!!, payOutTo) else null,
            merchants,
        )
    }

}
