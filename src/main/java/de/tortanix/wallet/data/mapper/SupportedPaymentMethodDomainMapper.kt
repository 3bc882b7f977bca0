/*
 * Flattens domain supported payment methods into Room rows, copying each requirement flag into its
 * own column.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.SupportedPaymentMethodEntity
import de.tortanix.wallet.data.mapper.PaymentMethodTypeMapper.mapToEntity
import de.tortanix.wallet.domain.model.SupportedPaymentMethod
import de.tortanix.wallet.domain.model.SupportedSepa

object SupportedPaymentMethodDomainMapper {
    fun List<SupportedPaymentMethod>.mapToEntityList(): List<SupportedPaymentMethodEntity> = map { it.mapToEntity() }

    /**
     * Only a SupportedSepa keeps its creditor id; for other kinds the column is null. The
     * requirements' threshold is stored in column limit and cardholderMinAge in minAge, while the
     * other requirement flags map one to one.
     */
    fun SupportedPaymentMethod.mapToEntity(): SupportedPaymentMethodEntity = SupportedPaymentMethodEntity(
        type = type.mapToEntity(),
        code = code,
        name = name,
        logoUrl = logoUrl,
        sepaCreditorId = (this as? SupportedSepa)?.creditorId,
        limit = requirements.threshold,
        isCardHolderRequired = requirements.cardholderName,
        isAddressRequired = requirements.cardholderAddress,
        isDateOfBirthRequired = requirements.cardholderDateOfBirth,
        minAge = requirements.cardholderMinAge,
        isMobileNumberRequired = requirements.cardholderMobilNumber,
        isPhoneNumberRequired = requirements.cardholderPhoneNumber,
        isEmailRequired = requirements.cardholderEmail,
    )
}
