package de.tortanix.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.tortanix.log.logger

/**
 * Work that only logs that it ran, to try the scheduling.
 */
class TestWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val log by logger(this)

    override fun doWork(): Result {
        log.debug { "Test work ran." }
        return Result.success()
    }
}
