/*
 * Sends JSON GET and POST calls to a service whose base URL is a string resource and turns each
 * answer into a Result. get and post build the request. execute adds the headers, runs the call on
 * the IO dispatcher and maps the outcome: a parsed body gives success, while a body that yields
 * nothing, an error status or a broken connection gives an Error. All instances share one HTTP
 * client.
 */
package de.tortanix.bela.bcc.data.api

import android.app.AppGlobals
import android.content.Context
import de.tortanix.api.internal.header.ApiKeyHeader
import de.tortanix.api.internal.header.HeadersBuilder
import de.tortanix.bela.R
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A JSON call to one of the card services, whose base URLs are settings in res (values/api_bcc.xml).
 * The services take the app's API key, app version and additional headers.
 */
internal class ServiceCall(private val baseUrlRes: Int) {

    /**
     * Read from AppGlobals on each use, so callers need not pass a Context.
     */
    private val context: Context get() = AppGlobals.getInitialApplication()

    suspend fun <T> get(path: String, responseType: Class<T>): Result<T, Error> =
        execute(Request.Builder().url(url(path)).get(), responseType)

    suspend fun <T> post(path: String, body: Any, responseType: Class<T>): Result<T, Error> =
        execute(Request.Builder().url(url(path)).post(Json.serialize(body).toRequestBody(JSON)), responseType)

    /**
     * Trailing slashes of the base are dropped before one slash is added; for example, a base
     * ending in "/v1/" and path "cards" give a URL ending in "/v1/cards".
     */
    private fun url(path: String) = context.getString(baseUrlRes).trimEnd('/') + "/" + path

    private suspend fun <T> execute(builder: Request.Builder, responseType: Class<T>): Result<T, Error> =
        withContext(Dispatchers.IO) {
            // headers() replaces any headers already set on the builder, and it is rebuilt from
            // resources for each call.
            val request = builder.headers(headers()).build()
            try {
                // use closes the response and its body once the result is mapped.
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string()
                    when {
                        // Any 2xx status becomes Success only when the body is present and
                        // deserializing it gives a non-null value; otherwise the result is
                        // ServerError.
                        response.isSuccessful -> body?.let { Json.onDeserialized(Gson.deserialize(it, responseType)) }
                            ?.let { Result.Success(it) }
                            ?: Result.Failure(Error.Network.ServerError)
                        else -> Result.Failure(response.code.asError())
                    }
                }
            } catch (e: IOException) {
                // Only I/O errors, the call timeout included, become ConnectionFailed; other
                // exceptions propagate.
                Result.Failure(Error.Network.ConnectionFailed)
            }
        }

    private fun headers() = HeadersBuilder().apply {
        addAuthorization(ApiKeyHeader(context.getString(R.string.api_key)))
        addAppVersion(context)
        // Each entry is split at its first colon, with both sides trimmed, so "X-Client : app"
        // gives the name X-Client and the value app. An entry without a colon gives the whole
        // entry as both name and value, and a repeated name keeps its last value.
        addAdditionalHeaders(context.resources.getStringArray(R.array.api_additional_headers).associate {
            it.substringBefore(":").trim() to it.substringAfter(":").trim()
        })
    }.build()

    /**
     * For example, 422 maps to BadRequest and 403 to Unauthorized, while 500 or any other unlisted
     * code maps to ServerError.
     */
    private fun Int.asError(): Error = when (this) {
        400, 422 -> Error.Data.BadRequest
        401, 403 -> Error.Unauthorized
        404 -> Error.Data.NotFound
        else -> Error.Network.ServerError
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        /**
         * One client for all calls, so connections and threads are pooled. The 30-second timeout
         * covers the whole call, from connecting to reading the body.
         */
        private val client = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()
    }
}
