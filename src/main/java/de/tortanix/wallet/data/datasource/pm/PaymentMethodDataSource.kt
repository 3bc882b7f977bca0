/*
 * Contract for reading the customer's payment methods, as a list or singly by id, each wrapped in
 * a Result with Error.
 */
package de.tortanix.wallet.data.datasource.pm

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.domain.model.UserPaymentMethod

interface PaymentMethodDataSource {
    suspend fun getList(): Result<List<UserPaymentMethod>, Error>

    suspend fun getById(id: String): Result<UserPaymentMethod, Error>
}
