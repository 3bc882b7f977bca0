/*
 * Implements WorkerRepository on top of the app-wide WorkManager, passing every
 * WorkManagerDelegate call on to a WorkManagerDelegateImpl. Scheduling a WorkerRequest unpacks its
 * unique name and policy, builds the periodic request from it, and hands all three to the
 * delegate's enqueue method.
 */
package de.tortanix.app

import android.content.Context
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.data.worker.WorkManagerDelegate
import de.tortanix.data.worker.WorkManagerDelegateImpl
import de.tortanix.data.worker.WorkerRepository
import de.tortanix.data.worker.WorkerRequest
import de.tortanix.data.worker.createPeriodicWorkerRequest
import javax.inject.Inject

class WorkerRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context
) : WorkerRepository,
    WorkManagerDelegate by WorkManagerDelegateImpl(WorkManager.getInstance(context)) {

    companion object {
        private const val ENABLED = false
    }

    @Deprecated(message = "Breaking")
    private fun initWorkManager(context: Context) {
    }

    init {
        initWorkManager(context)
    }

    /**
     * This one-argument override calls the three-argument overload supplied by the delegate, so
     * the call does not recurse into itself.
     */
    override fun enqueueUniquePeriodicWork(request: WorkerRequest) {
        enqueueUniquePeriodicWork(
            request.uniqueWorkName,
            request.policy,
            request.createPeriodicWorkerRequest()
        )
    }

    override fun init() = Unit
}
