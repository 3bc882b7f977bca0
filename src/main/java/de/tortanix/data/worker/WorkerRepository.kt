/*
 * Declares how unique periodic work is scheduled. WorkManagerDelegateImpl only forwards the one
 * enqueue call to WorkManager, so code that depends on WorkManagerDelegate reaches WorkManager
 * through this call alone.
 */
package de.tortanix.data.worker

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

interface WorkerRepository {
    fun init()

    fun enqueueUniquePeriodicWork(request: WorkerRequest)
}

interface WorkManagerDelegate {
    fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        policy: ExistingPeriodicWorkPolicy,
        request: PeriodicWorkRequest,
    )
}

class WorkManagerDelegateImpl(private val workManager: WorkManager) : WorkManagerDelegate {
    override fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        policy: ExistingPeriodicWorkPolicy,
        request: PeriodicWorkRequest,
    ) {
        // If work of the same unique name already exists, WorkManager applies the given policy to
        // it.
        workManager.enqueueUniquePeriodicWork(uniqueWorkName, policy, request)
    }
}
