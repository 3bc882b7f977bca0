/*
 * Checks ErrorReportingRepositoryImpl against the shared FirebaseCrashlytics instance. Calling
 * start turns collection on and enable(false) turns it off. A fresh repository built afterwards
 * starts with collection still off, so the choice is kept outside any one repository instance. A
 * second test checks that start leaves an earlier default uncaught-exception handler reachable,
 * and a third reads the licence list from InfoRepositoryImpl.
 */
package de.tortanix.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.tortanix.analytics.AnonymousUser
import de.tortanix.app.info.InfoDataSource
import de.tortanix.app.info.InfoRepositoryImpl
import de.tortanix.external.firebase.Firebase
import de.tortanix.external.firebase.FirebaseLogger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J09/J65: the error-reporting consent switches Crashlytics and holds over a restart. */
@RunWith(RobolectricTestRunner::class)
class ErrorReportingConsentTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a new repository on every call, so each use below acts like a separate app start.
     */
    private fun repository() = ErrorReportingRepositoryImpl(
        context,
        FirebaseLogger(Firebase(context, AnonymousUser(context))),
        InfoRepositoryImpl(context, InfoDataSource()),
    )

    @Test
    fun consentSwitchesReporterAndPersists() = runBlocking {
        val crashlytics = FirebaseCrashlytics.getInstance()
        repository().start()
        assertTrue(crashlytics.isCrashlyticsCollectionEnabled)

        repository().enable(false)
        assertFalse(crashlytics.isCrashlyticsCollectionEnabled)

        val restarted = repository()
        restarted.start()
        assertFalse(restarted.isEnabled())
        assertFalse(crashlytics.isCrashlyticsCollectionEnabled)
        assertFalse(restarted.enabled.value)
    }

    @Test
    fun anUncaughtExceptionStillReachesTheHandlerInstalledBefore() = runBlocking<Unit> {
        val caught = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, th -> caught += th }
        try {
            repository().start()
            val crash = IllegalStateException("crash")
            // Calls whatever handler is the default after start; the assertion needs the recording
            // handler to get exactly this exception, once.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(listOf<Throwable>(crash), caught)
        } finally {
            // Restores the handler from before the test so later tests see the process default.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun licenceListComesFromTheShippedFile() {
        val licenses = InfoRepositoryImpl(context, InfoDataSource()).getLicenses()
        assertTrue(licenses.isNotEmpty())
        // Exactly one entry for this artifact, so the list holds no duplicate of it.
        assertEquals(1, licenses.count { it.artifact == "com.squareup.okhttp3:okhttp" })
    }
}
