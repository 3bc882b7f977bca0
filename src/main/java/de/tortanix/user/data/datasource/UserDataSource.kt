/*
 * A source that can load the User or report an Error.
 */
package de.tortanix.user.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.domain.model.User

interface UserDataSource {
    suspend fun getUser(): Result<User, Error>
}
