package com.sytalor.library.internal.tasks.late

import android.content.Context
import android.content.Intent
import com.sytalor.library.ConfigurationCheckerService
import com.sytalor.library.Profiler
import com.sytalor.library.internal.ConfigurationCheckerConnection
import com.sytalor.library.internal.loggers.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull
import nth.protobuf.android.MagiskTaskOuterClass.MagiskChecksSet

/**
 * Runs the Magisk checks in [ConfigurationCheckerService]: [start] binds to it, [fetchChecks] waits
 * for the checks the connection collected, [stop] unbinds. Once stopped, or when the binding
 * fails, [fetchChecks] throws ClosedReceiveChannelException.
 */
class MagiskService {
    private val connection = ConfigurationCheckerConnection()
    private val checks = Channel<MagiskChecksSet.Builder>(Channel.CONFLATED)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var context: Context? = null

    fun start() {
        val context = Profiler.applicationContext ?: run {
            checks.close()
            return
        }
        val bound = try {
            context.bindService(Intent(context, ConfigurationCheckerService::class.java), connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            Logger.log(TAG, "start", e)
            false
        }
        if (!bound) {
            Logger.log(TAG, "start", "Binding the configuration checker failed")
            checks.close()
            return
        }
        this.context = context
        scope.launch {
            // The latch opens on the connection's main-thread callback, so it is awaited here.
            checks.send(runInterruptible { connection.awaitChecksSet() })
        }
    }

    /** The collected checks, or null if the service did not answer in time. */
    suspend fun fetchChecks(): MagiskChecksSet.Builder? =
        withTimeoutOrNull(FETCH_TIMEOUT_MS) { checks.receive() }

    suspend fun stop() {
        scope.cancel()
        checks.close()
        context?.let {
            context = null
            runCatching { it.unbindService(connection) }
        }
    }

    private companion object {
        const val TAG = "MagiskService"
        const val FETCH_TIMEOUT_MS = 5_000L
    }
}
