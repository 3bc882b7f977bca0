/*
 * Treats settings as outdated when null or missing payment methods or country codes.
 */
@file:JvmName("SettingsLocalDataSourceKt")

package de.tortanix.wallet.data.datasource.settings

import de.tortanix.wallet.domain.model.Settings

fun Settings?.isOutdated(): Boolean =
    this == null || paymentMethods.isEmpty() || countryCodes.isEmpty()
