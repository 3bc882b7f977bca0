/*
 * Turns the API settings reply into domain settings, filling absent fields with defaults.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.settings.dto.SettingsResponseDto
import de.tortanix.wallet.data.mapper.SupportedPaymentMethodDtoMapper.mapToPaymentMethod
import de.tortanix.wallet.domain.model.Settings

object SettingsDtoMapper {
    /**
     * Payment methods of an unknown type are left out.
     */
    fun SettingsResponseDto.mapToSettings(): Settings {
        // Missing country codes become an empty list, and that same list is passed to every
        // payment method so both use identical codes.
        val countryCodes = settings.countryCodes.orEmpty()
        // Absent support flags count as false; an absent limit stays null.
        return Settings(
            paymentMethods = settings.paymentMethods.orEmpty().mapNotNull { it.mapToPaymentMethod(countryCodes) },
            countryCodes = countryCodes,
            isPaymentSupported = settings.isPaymentSupported ?: false,
            isLoyaltySupported = settings.isLoyaltySupported ?: false,
            paymentMethodLimit = settings.paymentMethodLimit,
        )
    }
}
