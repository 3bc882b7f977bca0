package com.sytalor.library.internal

import android.content.Context
import android.util.Log
import com.sytalor.library.Listener
import com.sytalor.library.ProfilerException
import com.sytalor.library.ProfilerUnsatisfiedLinkException

/**
 * Kotlin wrapper around a native profiler instance.
 */
class Session(
    merchantNumber: Int,
    applicationContext: Context,
    private val internalOptions: ProfilerOptionsInternal,
) {
    /** Handle to the native profiler instance. */
    var self: ULong = 0UL

    init {
        // Any nonzero code throws here, so the constructor fails and no Session is returned.
        handleResult { doInit(merchantNumber, applicationContext) }
    }

    // -----------------------------------------------------------------------
    //  Public API
    // -----------------------------------------------------------------------

    /** Begins profiling with the configured options. */
    fun begin() = handleResult { doBegin(internalOptions) }

    /** Cancels the running session. */
    fun cancel() = handleResult { doCancel() }

    /** Destroys the native instance. */
    fun destroy() {
        // If doDestroy reports an error, the exception propagates before the next line and self
        // keeps its old value.
        handleResult { doDestroy() }
        // The native instance is gone, so its handle is cleared
        self = 0UL
    }

    fun finish() = handleResult { doFinish() }

    /** Installs an event listener. */
    fun setListener(listener: Listener) = handleResult { doSetListener(listener) }

    /** Removes the event listener. */
    fun unsetListener() = handleResult { doUnsetListener() }

    // -----------------------------------------------------------------------

    private external fun doBegin(options: ProfilerOptionsInternal): Int

    private external fun doCancel(): Int

    private external fun doDestroy(): Int

    private external fun doInit(
        merchantNumber: Int,
        appContext: Context,
    ): Int

    private external fun doFinish(): Int

    private external fun doSetListener(listener: Listener): Int

    private external fun doUnsetListener(): Int

    /**
     * Runs a JNI call and maps integer return codes to typed Kotlin
     * exceptions or structured logging.
     *
     * | Code | Meaning                    |
     * |------|----------------------------|
     * |  0   | Success                    |
     * |  1   | Internal / runtime error   |
     * |  2   | Invalid argument           |
     * |  3   | Wrong state for operation  |
     */
    private fun handleResult(action: () -> Int) {
        // Only code 0 returns normally; every other code, including negative ones, ends in a
        // thrown exception.
        try {
            when (val result = action()) {
                0 -> {
                    // All good!
                }

                1 -> {
                    Log.e(TAG, "Internal error occurred")
                    // The cast makes the null argument resolve to a Throwable? parameter, giving
                    // an exception with no cause.
                    throw ProfilerException(null as Throwable?)
                }

                2 -> {
                    Log.e(TAG, "Invalid argument provided")
                    throw ProfilerException(IllegalArgumentException())
                }

                3 -> {
                    Log.e(TAG, "Invalid call in current state")
                    throw ProfilerException(IllegalStateException())
                }

                else -> {
                    // Covers every code outside 0 to 3.
                    Log.e(TAG, "Unknown error code: $result")
                    throw ProfilerException()
                }
            }
        } catch (e: UnsatisfiedLinkError) {
            // UnsatisfiedLinkError is an Error rather than an Exception, so it needs its own
            // catch; it is rethrown without logging.
            throw ProfilerUnsatisfiedLinkException(e)
        } catch (e: ProfilerException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error: ${e.message}")
            throw ProfilerException(e)
        }
    }

    private companion object {
        /** LogCat tag for diagnostic messages. */
        const val TAG = "Session"
    }
}
