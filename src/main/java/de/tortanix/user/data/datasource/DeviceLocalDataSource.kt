/*
 * Local-storage counterpart of the device data source: it must supply the expiration interval,
 * clearing and last-modified time that LocalDataSource requires, and it is injected with no
 * dependencies.
 */
package de.tortanix.user.data.datasource

import de.tortanix.data.LocalDataSource
import javax.inject.Inject
import kotlin.time.Duration

internal class DeviceLocalDataSource @Inject constructor() : DeviceDataSource, LocalDataSource {

    override val expirationInterval: Duration
        get() = TODO("Not yet implemented")

    override suspend fun clear() {
        TODO("Not yet implemented")
    }

    override suspend fun lastModified(): Long {
        TODO("Not yet implemented")
    }
}
