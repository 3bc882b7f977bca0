/*
 * Turns stored payment method rows, joined with their card program, into domain UserPaymentMethod
 * objects. The row's type chooses the kind: a SEPA account, a credit card, or a program card for
 * every other type. The list function runs the single-row mapping over each result. The single-row
 * mapping relies on the status, type, card holder and program mappers, and on a private address
 * conversion.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.UserPaymentMethodResult
import de.tortanix.wallet.data.mapper.CardHolderEntityMapper.mapToCardHolder
import de.tortanix.wallet.data.mapper.PaymentMethodStatusMapper.mapToPaymentMethodStatus
import de.tortanix.wallet.data.mapper.PaymentMethodTypeMapper.mapToPaymentMethodType
import de.tortanix.wallet.data.mapper.ProgramEntityMapper.mapToProgram
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserCreditCard
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.UserSepa
import de.tortanix.whitelabel.data.db.entity.AddressColumns
import de.tortanix.whitelabel.domain.model.Address
import de.tortanix.whitelabel.domain.model.AddressImpl

/**
 * Rows with an unknown type or status, or lacking the fields their kind needs, are left out.
 */
internal object UserPaymentMethodEntityMapper {

    /**
     * Keeps the input order and drops rows that map to null without reporting them. An empty input
     * gives an empty list.
     */
    fun mapToPaymentMethodList(entities: List<UserPaymentMethodResult>): List<UserPaymentMethod>? =
        entities.mapNotNull { mapToPaymentMethod(it) }

    /**
     * Each `?: return null` inside a constructor argument returns from this whole function, so a
     * missing required field drops the row instead of throwing.
     */
    fun mapToPaymentMethod(entity: UserPaymentMethodResult): UserPaymentMethod? {
        val row = entity.paymentMethod
        // Status is checked before type, so a row with an unknown status is dropped even when its
        // type is valid.
        val status = row.status.mapToPaymentMethodStatus() ?: return null
        // Every type other than SEPA and CREDIT_CARD falls to the else branch and becomes a
        // UserCard. That covers PREPAID, LOYALTY, EMPLOYEE, STAMP and VOUCHER, and each of them
        // then needs a joined program.
        return when (row.type.mapToPaymentMethodType() ?: return null) {
            // A SEPA row needs a pan, a card holder and a billing address. nameOfBank falls back
            // to the row's own name, so a row with name "Girokonto" and no bank name gets
            // nameOfBank "Girokonto".
            PaymentMethodType.SEPA -> UserSepa(
                id = row.id,
                code = row.code,
                name = row.name,
                order = row.order,
                canCheckout = row.canCheckout,
                status = status,
                nameOfBank = row.nameOfBank ?: row.name,
                pan = row.pan ?: return null,
                mandateReference = row.mandateReference,
                accountHolder = row.cardHolder?.mapToCardHolder() ?: return null,
                billingAddress = row.billingAddress?.mapToAddress() ?: return null,
                dailyLimit = row.dailyLimit,
            )
            // A credit card row needs a pan, an expiry date, a card holder and a billing address;
            // dailyLimit may stay null.
            PaymentMethodType.CREDIT_CARD -> UserCreditCard(
                id = row.id,
                code = row.code,
                name = row.name,
                order = row.order,
                canCheckout = row.canCheckout,
                status = status,
                pan = row.pan ?: return null,
                expiryDate = row.expiryDate ?: return null,
                cardHolder = row.cardHolder?.mapToCardHolder() ?: return null,
                billingAddress = row.billingAddress?.mapToAddress() ?: return null,
                dailyLimit = row.dailyLimit,
            )
            else -> UserCard(
                id = row.id,
                code = row.code,
                name = row.name,
                order = row.order,
                canCheckout = row.canCheckout,
                status = status,
                program = entity.program?.mapToProgram() ?: return null,
                number = row.number ?: return null,
                balance = row.balance ?: 0.0,
                cardHolder = row.cardHolder?.mapToCardHolder(),
                billingAddress = row.billingAddress?.mapToAddress(),
            )
        }
    }

    /**
     * Copies each address column into an AddressImpl one to one, without checking or converting
     * any value.
     */
    private fun AddressColumns.mapToAddress(): Address = AddressImpl(
        street = street,
        houseNumber = houseNumber,
        addressLine2 = addressLine2,
        city = city,
        postalCode = postalCode,
        state = state,
        countryCode = countryCode,
    )
}
