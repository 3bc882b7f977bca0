/*
 * Adapts Firebase to ErrorReportingRepository. Enabling and the enabled state map to Crashlytics
 * collection, start runs Firebase.init, and dispatch records a throwable.
 */
package de.tortanix.external.firebase

import de.tortanix.whitelabel.feature.log.ErrorReportingRepository
import javax.inject.Inject

/**
 * Firebase Crashlytics error reporter.
 */
class FirebaseLogger @Inject constructor(
    private val firebase: Firebase,
) : ErrorReportingRepository {

    override suspend fun enable(value: Boolean) = firebase.setErrorReportingEnabled(value)

    override suspend fun isEnabled(): Boolean = firebase.isErrorReportingEnabled

    /**
     * Init also sets the anonymous user id on both analytics and Crashlytics.
     */
    override suspend fun start() = firebase.init()

    override fun dispatch(cause: Throwable) = firebase.recordException(cause)
}
