/*
 * Pushes a user carried by an outcome into repository state; outcomes without data leave state
 * unchanged.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.data
import de.tortanix.user.domain.model.User

internal fun Outcome<User, Error>.getUserOnData(
    impl: UserRepositoryImpl,
) {
    (this.data)?.let { data ->
        impl.updateState(data)
    }
}
