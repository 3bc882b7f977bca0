/*
 * Supplies the API client's settings. The url and key are read once at construction. The fixed
 * headers come from a resource array, and the profiling headers are merged in on every read.
 */
package de.tortanix.api

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.bela.R
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import javax.inject.Inject

/**
 * Url, API key and fixed headers are app settings (resources); the profiling headers are read on
 * every request.
 */
class ApiConfigImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val profilingRepository: ProfilingRepository,
) : Config {
    override val url: String = context.getString(R.string.api_url)

    override val apiKey: String = context.getString(R.string.api_key)

    /**
     * Each entry splits at its first colon, so values may hold colons; for duplicate names the
     * later entry wins.
     */
    private val headers: Map<String, String> = context.resources.getStringArray(R.array.api_additional_headers)
        .associate { it.substringBefore(":").trim() to it.substringAfter(":").trim() }

    /**
     * The profiling headers come second, so they replace fixed headers of the same name.
     */
    override val additionalHeaders: Map<String, String>
        get() = headers + profilingRepository.httpHeaders.associate { it.key to it.value }
}
