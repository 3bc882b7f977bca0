/*
 * Calls onPaymentMethodsChanged on the repository only when an outcome carrying a single
 * UserPaymentMethod succeeds, and does nothing for a failure.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.wallet.domain.model.UserPaymentMethod

internal suspend fun PaymentMethodsRepositoryImpl.onGetByIdSuccess(outcome: Outcome<UserPaymentMethod, Error>) {
    if (outcome is Outcome.Success) {
        val method = outcome.data
        onPaymentMethodsChanged()
    }
}
