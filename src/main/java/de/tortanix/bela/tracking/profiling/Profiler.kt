package de.tortanix.bela.tracking.profiling

/**
 * A device profiling service: it profiles between start and finish, and names the profiling
 * session in headers of the app's requests.
 */
interface Profiler {
    val httpHeaders: List<HttpHeader>

    fun init()

    fun start()

    fun finish()

    fun cancel()

    data class HttpHeader(val key: String, val value: String)
}
