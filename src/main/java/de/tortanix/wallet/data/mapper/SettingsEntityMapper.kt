/*
 * Rebuilds domain settings from the stored settings row and the stored supported payment method
 * rows, which the caller passes in separately.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.SupportedPaymentMethodEntity
import de.tortanix.wallet.data.db.entity.WalletSettingsEntity
import de.tortanix.wallet.data.mapper.SupportedPaymentMethodEntityMapper.mapToPaymentMethod
import de.tortanix.wallet.domain.model.Settings

object SettingsEntityMapper {
    /**
     * Each method is converted with the row's country codes. A method that converts to null is
     * dropped, so the result may hold fewer methods than there are rows.
     */
    fun WalletSettingsEntity.mapToSettings(paymentMethods: List<SupportedPaymentMethodEntity>): Settings = Settings(
        paymentMethods = paymentMethods.mapNotNull { it.mapToPaymentMethod(countryCodes) },
        countryCodes = countryCodes,
        isPaymentSupported = isPaymentSupported,
        isLoyaltySupported = isLoyaltySupported,
        paymentMethodLimit = paymentMethodLimit,
    )
}
