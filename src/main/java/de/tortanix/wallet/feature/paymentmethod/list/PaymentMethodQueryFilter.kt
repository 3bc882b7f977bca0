package de.tortanix.wallet.feature.paymentmethod.list

import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserCreditCard
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.UserSepa

/**
 * Keeps the payment methods whose name, bank or number contains the query, ignoring case and
 * blanks in the number.
 */
internal object PaymentMethodQueryFilter {

    fun getModifier(query: String): (List<UserPaymentMethod>) -> List<UserPaymentMethod> = { list ->
        list.filter { it.matches(query.trim()) }
    }

    private fun UserPaymentMethod.matches(query: String): Boolean =
        texts().any { it.contains(query, ignoreCase = true) } ||
            texts().any { it.contains(query.replace(" ", ""), ignoreCase = true) }

    private fun UserPaymentMethod.texts(): List<String> = when (this) {
        is UserSepa -> listOf(name, nameOfBank, pan)
        is UserCreditCard -> listOf(name, pan)
        is UserCard -> listOf(name, number)
    }
}
