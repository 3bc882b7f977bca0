/*
 * Turns domain card programs into Room rows: one program row each, with the optional validity,
 * pay-in and pay-out periods split into from and to columns. Each program's merchants become a
 * separate list of link rows.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.CardProgramEntity
import de.tortanix.wallet.data.db.entity.CardProgramHasMerchantEntity
import de.tortanix.wallet.data.mapper.BalanceTypeMapper.mapToEntity
import de.tortanix.wallet.data.mapper.CurrencyDomainMapper.mapToEntity
import de.tortanix.wallet.data.mapper.PaymentMethodTypeMapper.mapToEntity
import de.tortanix.wallet.domain.model.CardProgram

internal object ProgramDomainMapper {
    fun mapToEntityList(programs: List<CardProgram>): List<CardProgramEntity> =
        programs.map { mapToEntity(it) }

    /**
     * A null period stores null in both its columns; for example, payIn = null gives payInFrom =
     * null and payInTo = null.
     */
    fun mapToEntity(program: CardProgram): CardProgramEntity = with(program) {
        CardProgramEntity(
            id = id,
            code = code,
            type = type.mapToEntity(),
            name = name,
            description = description,
            logoUrl = logoUrl,
            printLogoUrl = printLogoUrl,
            frontImageUrl = frontImageUrl,
            backImageUrl = backImageUrl,
            balanceType = balanceType.mapToEntity(),
            currencyColumns = currency.mapToEntity(),
            maxBalance = maxBalance,
            isCardIssuingAllowed = isCardIssuingAllowed,
            validFrom = validity?.from,
            validTo = validity?.to,
            payInFrom = payIn?.from,
            payInTo = payIn?.to,
            payOutFrom = payOut?.from,
            payOutTo = payOut?.to,
        )
    }

    /**
     * Flattens the merchants of all programs into link rows of program id, merchant id and
     * merchant name. Two programs with three and two merchants give five rows, and a program
     * without merchants gives none.
     */
    fun mapToProgramHasMerchantEntityList(programs: List<CardProgram>): List<CardProgramHasMerchantEntity> =
        programs.flatMap { program ->
            program.merchants.map { CardProgramHasMerchantEntity(program.id, it.id, it.name) }
        }
}
