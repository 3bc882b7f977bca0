/*
 * Caches the User in the local database through UserDao, mapping to and from UserEntity. It
 * implements both UserDataSource and LocalDataSource.
 */
package de.tortanix.user.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.user.data.db.dao.UserDao
import de.tortanix.user.data.mapper.user.UserDomainMapper.mapToEntity
import de.tortanix.user.data.mapper.user.UserEntityMapper.mapToUser
import de.tortanix.user.domain.model.User
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class UserLocalDataSource @Inject constructor(
    private val userDao: UserDao
) : UserDataSource, LocalDataSource {

    /**
     * Five minutes, shorter than the one hour SettingsLocalDataSource uses.
     */
    override val expirationInterval: Duration = 5.minutes

    /**
     * A missing row gives a Failure with Error.Data.NotFound.
     */
    override suspend fun getUser(): Result<User, Error> =
        userDao.get()?.let { Result.Success(it.mapToUser()) } ?: Result.Failure(Error.Data.NotFound)

    suspend fun save(user: User) {
        userDao.upsert(user.mapToEntity())
    }

    override suspend fun clear() {
        userDao.deleteAll()
    }

    /**
     * The oldest modified time among the user rows, or null if there are none.
     */
    override suspend fun lastModified(): Long? = userDao.lastModified()
}
