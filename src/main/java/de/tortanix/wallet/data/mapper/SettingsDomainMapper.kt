/*
 * Builds the settings Room row from domain settings. The supported payment methods are not part of
 * this row, and the row id is left for Room to assign.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.WalletSettingsEntity
import de.tortanix.wallet.domain.model.Settings

object SettingsDomainMapper {
    fun Settings.mapToEntity(): WalletSettingsEntity = WalletSettingsEntity(
        isLoyaltySupported = isLoyaltySupported,
        isPaymentSupported = isPaymentSupported,
        paymentMethodLimit = paymentMethodLimit,
        countryCodes = countryCodes,
    )
}
