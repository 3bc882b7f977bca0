/*
 * Local notification source with a five-minute expiration interval, backed by an injected
 * UserSettingsDao, that decides whether cached notifications need refreshing.
 */
package de.tortanix.user.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.user.data.db.dao.UserSettingsDao
import de.tortanix.user.domain.model.Notification
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

internal class NotificationLocalDataSource @Inject constructor(
    private val settingsDao: UserSettingsDao
) : NotificationDataSource, LocalDataSource {

    override val expirationInterval: Duration = 5.minutes

    override suspend fun getList(): Result<List<Notification>, Error> {
        TODO("Not yet implemented")
    }

    suspend fun save(notifications: List<Notification>) {
        TODO("Not yet implemented")
    }

    override suspend fun clear() {
        TODO("Not yet implemented")
    }

    override suspend fun lastModified(): Long {
        TODO("Not yet implemented")
    }

    /**
     * True when the top-level isOutdated judges the list itself outdated or the no-argument
     * isOutdated() reports the source expired. The call is fully qualified because an unqualified
     * isOutdated(data) would resolve to this member and recurse.
     */
    suspend fun isOutdated(data: List<Notification>): Boolean {
        return de.tortanix.user.data.datasource.isOutdated(data) || isOutdated()
    }
}
