package com.sytalor.library.internal.loggers

import android.util.Log

/**
 * The SDK's log: messages go to LogCat under the caller's tag, prefixed with the calling method.
 */
object Logger {
    @JvmStatic
    fun log(tag: String, method: String, message: String) {
        Log.d(tag, "$method: $message")
    }

    @JvmStatic
    fun log(tag: String, method: String, e: Exception) {
        Log.w(tag, "$method: ${e.message}", e)
    }

    @JvmStatic
    fun error(tag: String, method: String, e: Exception) {
        Log.e(tag, "$method: ${e.message}", e)
    }

    /**
     * Logs an exception caught by an executor; method and line tell where the failed value was
     * asked for, when the caller gave them.
     */
    @JvmStatic
    fun logException(type: String, method: String?, line: Int?, e: Exception) {
        Log.w(type, "${method ?: "?"}:${line ?: "?"}: ${e.javaClass.simpleName}: ${e.message}", e)
    }
}
