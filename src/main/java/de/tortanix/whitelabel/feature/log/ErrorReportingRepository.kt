package de.tortanix.whitelabel.feature.log

/**
 * Reports errors to a crash reporting service, as long as the user agreed to it.
 */
interface ErrorReportingRepository {
    suspend fun enable(value: Boolean)

    suspend fun isEnabled(): Boolean

    suspend fun start()

    fun dispatch(cause: Throwable)
}
