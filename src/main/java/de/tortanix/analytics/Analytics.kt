package de.tortanix.analytics

/**
 * One tracking service that events and screens are sent to.
 */
interface Analytics {
    suspend fun enable(enable: Boolean)

    suspend fun isEnabled(): Boolean

    fun dispatch(event: Event)

    fun dispatch(screen: Screen)
}

/**
 * Sends events and screens to every tracker, as long as the user agreed to analytics.
 */
interface AnalyticsRepository {
    suspend fun enable(value: Boolean)

    suspend fun isEnabled(): Boolean

    suspend fun init()

    fun dispatch(event: Event)

    fun dispatch(screen: Screen)
}
