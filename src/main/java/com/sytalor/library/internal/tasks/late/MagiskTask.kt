/*
 * Collects root-detection results into a MagiskTask protobuf message. RunImpl runs two check sets
 * and stores both in a MagiskChecksSet: one goes through RootEnvironment and PathScanner, the
 * other through top-level magisk functions. If Setup was called earlier, RunImpl also fetches
 * results from the MagiskService started there, then stops it. Interrupt can stop that same
 * service from another caller. SerializeToProtoBinaryStream turns the built message into bytes.
 */
package com.sytalor.library.internal.tasks.late

import com.sytalor.library.internal.InterruptibleTask
import com.sytalor.library.internal.PathScanner
import com.sytalor.library.internal.SafeExecutor
import com.sytalor.library.internal.magisk.RootEnvironment
import com.sytalor.library.internal.magisk.getTracerPid
import com.sytalor.library.internal.magisk.hasMagiskBinary
import com.sytalor.library.internal.magisk.hasMagiskDaemon
import com.sytalor.library.internal.magisk.hasMagiskMount
import com.google.protobuf.MessageLiteOrBuilder
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.runBlocking
import nth.protobuf.android.MagiskTaskOuterClass

class MagiskTask: InterruptibleTask() {

    /**
     * Null until Setup runs. While null, RunImpl records no service checks and Interrupt does
     * nothing.
     */
    private var service: MagiskService? = null

    /**
     * Every check is wrapped in SafeExecutor and fills one field of the builder.
     */
    private fun performJavaChecks(): MagiskTaskOuterClass.MagiskChecks.Builder {
        // each check reads RootEnvironment.rootPaths before running
        return MagiskTaskOuterClass.MagiskChecks.newBuilder()
            .setPathBinary(SafeExecutor.ExecuteSafeBoolean {
                RootEnvironment.rootPaths
                PathScanner().hasMagiskBinary()
            })
            .setRootBinary(SafeExecutor.ExecuteSafeBoolean {
                RootEnvironment.rootPaths
                RootEnvironment.RootDetector.hasMagiskBinary()
            })
            .setRootMount(SafeExecutor.ExecuteSafeBoolean {
                RootEnvironment.rootPaths
                RootEnvironment.RootDetector.hasMagiskMount()
            })
            .setTracerPid(SafeExecutor.ExecuteSafeInteger {
                RootEnvironment.rootPaths
                RootEnvironment.RootDetector.getTracerPid()
            })
    }

    private fun performNativeChecks(): MagiskTaskOuterClass.MagiskChecks.Builder {
        return MagiskTaskOuterClass.MagiskChecks.newBuilder()
            .setPathBinary(SafeExecutor.ExecuteSafeBoolean { hasMagiskBinary() })
            .setRootBinary(SafeExecutor.ExecuteSafeBoolean { hasMagiskMount() })
            .setRootMount(SafeExecutor.ExecuteSafeBoolean { hasMagiskDaemon() })
            .setTracerPid(SafeExecutor.ExecuteSafeInteger { getTracerPid() })
    }

    override fun Interrupt() {
        // Blocks the calling thread until the service's stop call returns.
        runBlocking {
            service?.stop()
        }
    }

    override fun RunImpl(): MessageLiteOrBuilder = runBlocking {
        val task = MagiskTaskOuterClass.MagiskTask.newBuilder()
        task.setChecks(
            MagiskTaskOuterClass.MagiskChecksSet.newBuilder()
                .setJavaChecks(performJavaChecks())
                .setNativeChecks(performNativeChecks())
        )

        // If the service's channel is closed before results arrive, the exception is swallowed and
        // the message is built without service checks.
        try {
            service?.fetchChecks()?.let { task.setServiceChecks(it) }
        } catch (_: ClosedReceiveChannelException) {
            // ignore
        }

        // Runs after the fetch, whether it returned results or hit a closed channel.
        service?.stop()
        return@runBlocking task.build()
    }

    override fun SerializeToProtoBinaryStream(task: MessageLiteOrBuilder): ByteArray {
        // The cast throws ClassCastException for any other message type. RunImpl builds a
        // MagiskTask, so its output passes.
        return (task as MagiskTaskOuterClass.MagiskTask).toByteArray()
    }

    fun Setup() {
        // The service is stored before start is called, so Interrupt can already reach it while
        // start is still running.
        MagiskService().also { service = it }.start()
    }
}
