/*
 * Describes periodic work under a unique name and builds the WorkManager request from it. By
 * default, KEEP leaves an already enqueued work of that name in place, and the constraints come
 * from ConstraintsCompat.build().
 */
package de.tortanix.data.worker

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import java.time.Duration

/**
 * Periodic work that runs once under its unique name.
 */
data class WorkerRequest(
    val uniqueWorkName: String,
    val workerClass: Class<out ListenableWorker>,
    val repeatInterval: Duration,
    val policy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP,
    val constraints: Constraints = ConstraintsCompat.build(),
)

/**
 * Only the worker class, the interval and the constraints go into the request; uniqueWorkName and
 * policy must be passed separately when enqueuing.
 */
fun WorkerRequest.createPeriodicWorkerRequest(): PeriodicWorkRequest =
    PeriodicWorkRequest.Builder(workerClass, repeatInterval)
        .setConstraints(constraints)
        .build()
