/*
 * Sends every event received from Log.subscribe to two places. Each event is printed to the
 * Android log when debug or dev mode is on, and LogError events that pass the isAtLeast(5) check
 * also have their cause sent to error reporting. Call start before anything else, because it
 * starts error reporting before subscribing.
 */
package de.tortanix.bela.tracking.log

import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.log.Log
import de.tortanix.log.LogError
import de.tortanix.log.LogEvent
import de.tortanix.log.isAtLeast
import de.tortanix.whitelabel.feature.log.ErrorReportingRepository
import javax.inject.Inject

internal class LogRepository @Inject constructor(
    private val errorReportingRepository: ErrorReportingRepository,
    private val infoRepository: InfoRepository
) {
    suspend fun start() {
        errorReportingRepository.start()

        // The subscription is made only after errorReportingRepository.start, so reporting is
        // already running when the first event is dispatched.
        Log.subscribe {
            log(it)
        }
    }

    private fun log(event: LogEvent) {
        // Printing runs for errors too, so one LogError can be printed and also reported.
        dispatchMessage(event)

        if (event is LogError) {
            dispatchError(event)
        }
    }

    private fun dispatchError(event: LogError) {
        // Only the cause is forwarded. An error that fails isAtLeast(5) is at most printed.
        if (event.isAtLeast(5)) {
            errorReportingRepository.dispatch(event.cause)
        }
    }

    private fun dispatchMessage(event: LogEvent) {
        // Either flag turns printing on. The event's level is used as the Android log priority.
        if (infoRepository.isDebug || infoRepository.isDevMode) {
            android.util.Log.println(event.level, event.tag, event.message)
        }
    }
}
