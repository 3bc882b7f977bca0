/*
 * Returns the first saved payment method with the given code, or null; when several share that
 * code, the later ones are ignored.
 */
package de.tortanix.wallet.data.filter

import de.tortanix.data.filter.ItemFilter
import de.tortanix.wallet.domain.model.UserPaymentMethod

class UserPaymentMethodByCodeFilter(private val code: String) :
    ItemFilter<UserPaymentMethod>, (List<UserPaymentMethod>) -> UserPaymentMethod? {
    override fun invoke(list: List<UserPaymentMethod>): UserPaymentMethod? = list.firstOrNull { it.code == code }
}
