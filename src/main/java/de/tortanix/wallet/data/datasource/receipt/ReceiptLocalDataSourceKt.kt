@file:JvmName("ReceiptLocalDataSourceKt")

package de.tortanix.wallet.data.datasource.receipt

import de.tortanix.wallet.domain.model.Receipt

/**
 * A receipt does not change once issued; only its age counts.
 */
fun Receipt.isOutdated(): Boolean = false
