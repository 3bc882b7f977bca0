/*
 * Checks that WorkManagerDelegateImpl passes a WorkerRequest's periodic request to a
 * Robolectric-backed WorkManager. Two enqueues under one unique name must leave exactly one job,
 * carrying the worker's class name as a tag.
 */
package de.tortanix.data.worker

import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J11: a periodic request goes to WorkManager once under its unique name. */
@RunWith(RobolectricTestRunner::class)
class WorkerTest {

    @Test
    fun periodicWorkIsEnqueuedOnceUnderItsName() {
        val context = RuntimeEnvironment.getApplication()
        val workManager = WorkManager.getInstance(context)
        val delegate = WorkManagerDelegateImpl(workManager)
        val request = WorkerRequest("test-work", TestWorker::class.java, Duration.ofHours(1))

        // Enqueued twice under the same name and request.policy. single() below fails if the
        // second call added another job.
        repeat(2) {
            delegate.enqueueUniquePeriodicWork(request.uniqueWorkName, request.policy, request.createPeriodicWorkerRequest())
        }

        val work = workManager.getWorkInfosForUniqueWork("test-work").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The work is expected to be tagged with the worker class's full name.
        assertTrue(work.tags.contains(TestWorker::class.java.name))
    }
}
