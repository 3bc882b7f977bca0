package de.tortanix.user.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.domain.model.Notification

interface NotificationDataSource {
    suspend fun getList(): Result<List<Notification>, Error>
}

/**
 * An empty list counts as outdated, so it is loaded again.
 */
fun isOutdated(data: List<Notification>): Boolean = data.isEmpty()
