/*
 * Turns API card program DTOs into domain card programs. It converts the type, balance type,
 * currency and the three optional periods, and copies merchants as id and name pairs.
 * UserPaymentMethodDtoMapper uses mapToProgram for the program nested in a card.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.model.Period
import de.tortanix.wallet.data.api.dto.CardProgramDto
import de.tortanix.wallet.data.api.dto.PeriodDto
import de.tortanix.wallet.data.mapper.BalanceTypeMapper.mapToBalanceType
import de.tortanix.wallet.data.mapper.CurrencyDtoMapper.mapToCurrency
import de.tortanix.wallet.data.mapper.PaymentMethodTypeMapper.mapToPaymentMethodType
import de.tortanix.wallet.domain.model.CardProgram
import de.tortanix.wallet.domain.model.MerchantInfo

internal object ProgramDtoMapper {
    /**
     * Only the items of the list response are read; the other fields of the wrapper are ignored.
     */
    fun mapToProgramList(dto: ListResponseDto<CardProgramDto>): List<CardProgram> =
        dto.items.map { mapToProgram(it) }

    fun mapToProgram(dto: CardProgramDto): CardProgram = CardProgram(
        id = dto.id,
        code = dto.code,
        type = dto.type.mapToPaymentMethodType(),
        name = dto.name,
        description = dto.description,
        logoUrl = dto.logoUrl,
        printLogoUrl = dto.printLogoUrl,
        frontImageUrl = dto.frontImageUrl,
        backImageUrl = dto.backImageUrl,
        balanceType = dto.balanceType.mapToBalanceType(),
        currency = dto.currency.mapToCurrency(),
        maxBalance = dto.maxBalance,
        isCardIssuingAllowed = dto.isCardIssuingAllowed,
        validity = dto.validityPeriod?.mapToPeriod(),
        payIn = dto.payInPeriod?.mapToPeriod(),
        payOut = dto.payOutPeriod?.mapToPeriod(),
        merchants = dto.merchants.map { MerchantInfo(id = it.id, name = it.name) },
    )

    /**
     * A period missing from the DTO stays null at the call site instead of becoming an empty
     * period.
     */
    private fun PeriodDto.mapToPeriod(): Period = Period(from, to)
}
