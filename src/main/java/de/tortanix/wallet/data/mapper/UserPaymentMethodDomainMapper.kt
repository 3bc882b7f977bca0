/*
 * Turns domain payment methods into rows of the shared user payment method table, plus card
 * program rows for the programs of cards. SEPA, credit card and card each fill their own subset of
 * columns and set the rest to null. A card stores only its program's id, so the program itself
 * goes to a separate row built by mapToProgramEntityList. Each program row comes from
 * ProgramDomainMapper.mapToEntity, the same builder used for the program list itself.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.CardProgramEntity
import de.tortanix.wallet.data.db.entity.UserPaymentMethodEntity
import de.tortanix.wallet.data.mapper.CardHolderDomainMapper.mapToEntity
import de.tortanix.wallet.data.mapper.PaymentMethodStatusMapper.mapToEntity
import de.tortanix.wallet.data.mapper.PaymentMethodTypeMapper.mapToEntity
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserCreditCard
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.UserSepa
import de.tortanix.whitelabel.data.mapper.AddressDomainMapper.mapToEntity

internal object UserPaymentMethodDomainMapper {

    /**
     * Keeps the input order; every subtype handled in mapToEntity gives exactly one row.
     */
    fun mapToEntityList(domains: List<UserPaymentMethod>): List<UserPaymentMethodEntity> =
        domains.map { mapToEntity(it) }

    /** The programs of the cards among [domains]. */
    fun mapToProgramEntityList(domains: List<UserPaymentMethod>): List<CardProgramEntity> =
        domains.filterIsInstance<UserCard>().map { mapToProgramEntity(it) }

    /**
     * Builds only the program row; the program's merchant link rows are not built here.
     */
    fun mapToProgramEntity(domain: UserCard): CardProgramEntity = ProgramDomainMapper.mapToEntity(domain.program)

    /**
     * SEPA and credit card rows take a fixed type, while a card stores the entity form of its
     * program's type. The SEPA account holder goes into the cardHolder columns. SEPA and credit
     * card always store a card holder and billing address; only a card may leave them null. The
     * when has no else branch, so a new subtype of UserPaymentMethod needs its own branch here.
     */
    fun mapToEntity(domain: UserPaymentMethod): UserPaymentMethodEntity = when (domain) {
        is UserSepa -> UserPaymentMethodEntity(
            id = domain.id,
            code = domain.code,
            type = PaymentMethodType.SEPA.mapToEntity(),
            name = domain.name,
            order = domain.order,
            canCheckout = domain.canCheckout,
            status = domain.status.mapToEntity(),
            nameOfBank = domain.nameOfBank,
            pan = domain.pan,
            mandateReference = domain.mandateReference,
            dailyLimit = domain.dailyLimit,
            expiryDate = null,
            number = null,
            balance = null,
            cardProgramId = null,
            cardHolder = domain.accountHolder.mapToEntity(),
            billingAddress = domain.billingAddress.mapToEntity(),
        )
        is UserCreditCard -> UserPaymentMethodEntity(
            id = domain.id,
            code = domain.code,
            type = PaymentMethodType.CREDIT_CARD.mapToEntity(),
            name = domain.name,
            order = domain.order,
            canCheckout = domain.canCheckout,
            status = domain.status.mapToEntity(),
            nameOfBank = null,
            pan = domain.pan,
            mandateReference = null,
            dailyLimit = domain.dailyLimit,
            expiryDate = domain.expiryDate,
            number = null,
            balance = null,
            cardProgramId = null,
            cardHolder = domain.cardHolder.mapToEntity(),
            billingAddress = domain.billingAddress.mapToEntity(),
        )
        is UserCard -> UserPaymentMethodEntity(
            id = domain.id,
            code = domain.code,
            type = domain.program.type.mapToEntity(),
            name = domain.name,
            order = domain.order,
            canCheckout = domain.canCheckout,
            status = domain.status.mapToEntity(),
            nameOfBank = null,
            pan = null,
            mandateReference = null,
            dailyLimit = null,
            expiryDate = null,
            number = domain.number,
            balance = domain.balance,
            cardProgramId = domain.program.id,
            cardHolder = domain.cardHolder?.mapToEntity(),
            billingAddress = domain.billingAddress?.mapToEntity(),
        )
    }
}
