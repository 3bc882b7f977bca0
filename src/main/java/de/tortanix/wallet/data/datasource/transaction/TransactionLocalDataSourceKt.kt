/*
 * Staleness flags: a single transaction is never outdated, and a list is outdated only when it is
 * empty.
 */
@file:JvmName("TransactionLocalDataSourceKt")

package de.tortanix.wallet.data.datasource.transaction

import de.tortanix.wallet.domain.model.Transaction

val Transaction.isOutdated: Boolean
  get() = false

val List<Transaction>.isOutdated: Boolean
  get() = isEmpty() || any { it.isOutdated }
