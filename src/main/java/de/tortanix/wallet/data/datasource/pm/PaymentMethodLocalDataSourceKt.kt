@file:JvmName("PaymentMethodLocalDataSourceKt")

package de.tortanix.wallet.data.datasource.pm

import de.tortanix.wallet.domain.model.UserPaymentMethod

/**
 * A stored payment method itself never goes stale; only its age counts.
 */
fun UserPaymentMethod.isOutdated(): Boolean = false

/**
 * An empty list counts as not loaded.
 */
fun List<UserPaymentMethod>.isOutdated(): Boolean = isEmpty() || any { it.isOutdated() }
