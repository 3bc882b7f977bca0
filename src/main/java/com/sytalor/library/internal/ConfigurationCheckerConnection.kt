/*
 * Binds to the configuration checker service and, once connected, asks it eight Magisk-related
 * questions and stores the answers in a protobuf builder split into primary and secondary groups.
 * onServiceConnected chooses a local or proxy interface, fills the builder through the companion
 * helpers, then opens a one-shot latch. Other threads wait in awaitChecksSet for that latch before
 * they read the builder.
 */
package com.sytalor.library.internal

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.sytalor.library.IConfigurationChecker
import com.sytalor.library.internal.loggers.Logger
import nth.protobuf.android.MagiskTaskOuterClass.MagiskChecks
import nth.protobuf.android.MagiskTaskOuterClass.MagiskChecksSet
import java.util.concurrent.CountDownLatch

/**
 * Connection to the configuration checker service.
 *
 * Once the service is connected, the Magisk checks are collected into
 * [checksSet]; [awaitChecksSet] blocks until that has happened.
 *
 * @note This class is the holder of the magisk status.
 * @see ServiceConnection
 */
class ConfigurationCheckerConnection : ServiceConnection {
    /** Stores the available magisk status. */
    var checksSet: MagiskChecksSet.Builder = MagiskChecksSet.newBuilder()

    /**
     * One-shot gate opened after the first population that finishes; a later connection cannot
     * re-arm it.
     */
    val connectedLatch = CountDownLatch(1)

    /** The bound IPC interface, or null until the service is connected. */
    var service: IConfigurationChecker? = null

    override fun onBindingDied(name: ComponentName?) {
        Logger.log(
            "ConfigurationCheckerConnection",
            "onBindingDied",
            "Service binding died unexpectedly"
        )
    }

    override fun onServiceConnected(
        name: ComponentName?,
        binder: IBinder?,
    ) {
        // Use the implementation from this process if the binder has one,
        // otherwise wrap the raw IBinder in the proxy class.
        service = if (binder == null) {
            null
        } else {
            val local = binder.queryLocalInterface("com.sytalor.library.IConfigurationCheckerService")
            // A binder from another process has no local interface for this descriptor, so it is
            // wrapped in the proxy.
            if (local is IConfigurationChecker) local else IConfigurationChecker.ConfigurationCheckerStub.Proxy(binder)
        }

        try {
            populateChecksSet()
            // Counted down only after populateChecksSet returns, so waiters never see a
            // half-filled builder; if population throws, the error is logged and the latch stays
            // closed.
            connectedLatch.countDown()
        } catch (e: Exception) {
            Logger.log("ConfigurationChecker", "onServiceConnected", e)
        }
    }

    /**
     * Only logs; service and checksSet keep their last values.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        Logger.log(
            "ConfigurationCheckerConnection",
            "onServiceDisconnected",
            "Service disconnected unexpectedly"
        )
    }

    /**
     * Returns the live builder rather than a built message.
     */
    fun awaitChecksSet(): MagiskChecksSet.Builder {
        connectedLatch.await()
        return checksSet
    }

    fun populateChecksSet() {
        // A fresh builder keeps a reconnect from mixing answers from two bindings.
        checksSet = MagiskChecksSet.newBuilder()

        // Primary fields present, running, hidden and version come from isMagiskInPath,
        // hasMagiskSearchPath, hasMagiskDaemon and getMagiskStatus, in that order.
        checksSet
                .setPrimaryChecks(
                    MagiskChecks.newBuilder()
                        .setMagiskPresent(SafeExecutor.ExecuteSafeBoolean { isMagiskInPathCheck(this) })
                        .setMagiskRunning(SafeExecutor.ExecuteSafeBoolean { isMagiskPresentCheck(this) })
                        .setMagiskHidden(SafeExecutor.ExecuteSafeBoolean { isMagiskHiddenCheck(this) })
                        .setMagiskVersion(SafeExecutor.ExecuteSafeInteger { getMagiskVersionCheck(this) })
                )

            // Secondary fields take isMagiskPresent, isMagiskRunning, isMagiskHidden and
            // getMagiskVersion in the same field order.
            checksSet.setSecondaryChecks(
                MagiskChecks.newBuilder()
                    .setMagiskPresent(SafeExecutor.ExecuteSafeBoolean { isMagiskInPathFlag(this) })
                    .setMagiskRunning(SafeExecutor.ExecuteSafeBoolean { hasMagiskDaemonCheck(this) })
                    .setMagiskHidden(SafeExecutor.ExecuteSafeBoolean { getMagiskStatusCheck(this) })
                    .setMagiskVersion(SafeExecutor.ExecuteSafeInteger { isMagiskRunningCheck(this) })
            )
    }

    /**
     * Each helper yields null when no service is bound; that value goes to SafeExecutor in
     * populateChecksSet.
     */
    companion object {
        fun isMagiskInPathCheck(connection: ConfigurationCheckerConnection): Boolean? = connection.service?.isMagiskInPath()
        fun isMagiskPresentCheck(connection: ConfigurationCheckerConnection): Boolean? = connection.service?.hasMagiskSearchPath()
        fun isMagiskHiddenCheck(connection: ConfigurationCheckerConnection): Boolean? = connection.service?.hasMagiskDaemon()
        fun getMagiskVersionCheck(connection: ConfigurationCheckerConnection): Int? = connection.service?.getMagiskStatus()

        fun isMagiskInPathFlag(connection: ConfigurationCheckerConnection): Boolean? = connection.service?.isMagiskPresent()
        fun hasMagiskDaemonCheck(connection: ConfigurationCheckerConnection): Boolean? = connection.service?.isMagiskRunning()
        fun getMagiskStatusCheck(connection: ConfigurationCheckerConnection): Boolean? = connection.service?.isMagiskHidden()
        fun isMagiskRunningCheck(connection: ConfigurationCheckerConnection): Int? = connection.service?.getMagiskVersion()
    }
}
