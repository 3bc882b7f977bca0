/*
 * Runs one HTTP call against the API as a coroutine and turns the outcome into a Result. execute
 * first validates prerequisites to get an authorization header, then builds an OkHttp request from
 * the subclass's method, path, query and body and sends it on the IO dispatcher. A successful JSON
 * body is deserialized into responseType and checked with isModelValid. Error codes, missing
 * bodies, invalid models and thrown exceptions all pass through onError, which may trigger a
 * client reset or an update notice before returning a Failure. cancel may come from another
 * thread, and onFinished runs after each public execute.
 */
package de.tortanix.api.internal.endpoint

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.internal.data.AuthData
import de.tortanix.api.internal.endpoint.prerequisites.Prerequisites
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.api.internal.header.HeadersBuilder
import de.tortanix.api.internal.io.JsonConverter
import de.tortanix.api.internal.io.isJson
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.api.internal.net.asCodeError
import de.tortanix.api.internal.net.asError
import de.tortanix.api.internal.net.asErrorResponseDto
import de.tortanix.api.isResetRequired
import de.tortanix.api.isUpdateRequired
import de.tortanix.data.Result
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.Serializable
import de.tortanix.data.serialization.SerializableUtils
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.log
import de.tortanix.log.logger
import java.io.IOException
import java.lang.reflect.Type
import java.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Subclasses supply method, uriPath and responseType, and a non-null request is serialized as the
 * body.
 */
abstract class Endpoint<T : ApiResponseDto>(
    val apiClient: ApiClient,
    open val request: Any? = null,
    queryParameters: QueryParameters = QueryParameters()
) {
    protected abstract val method: HttpMethod
    protected abstract val uriPath: String
    protected abstract val responseType: Type

    protected open val baseUrl: String = apiClient.config.url
    /**
     * Lazy, so subclass overrides of baseUrl and uriPath are read on first use and not during
     * construction; query is appended with no separator, so any leading "?" must come from
     * encodedQuery.
     */
    protected val url: String by lazy { "$baseUrl/$uriPath$query" }

    /**
     * Built on first request, so an overridden timeout is honoured; each endpoint instance gets
     * its own client.
     */
    private val httpClient: OkHttpClient by lazy { initHttpClient() }
    protected open val timeout: Duration = 30.seconds.toJavaDuration()
    /**
     * Written by execute on an IO thread and read by cancel from any thread.
     */
    @Volatile
    private var call: Call? = null
    @Volatile
    private var isCancelled = false

    protected open val prerequisites: Prerequisites by lazy { Prerequisites(endpoint = this) }
    protected val query: String by lazy { queryParameters.encodedQuery }

    protected open val converter: JsonConverter by lazy { JsonConverter() }

    /**
     * Whether the request body includes null values.
     */
    protected open val includeNulls by lazy {
        // Only PATCH bodies serialize null fields; other methods omit them.
        method == HttpMethod.PATCH
    }

    /**
     * A getter, so the converter serializes the request again on every read.
     */
    protected open val requestBody: RequestBody?
        get() = request?.let { converter.getRequestBody(it, includeNulls) }

    private val additionalHeaders: Map<String, String>
        get() = apiClient.config.additionalHeaders

    private val context: Context
        get() = apiClient.context

    protected val log: LoggerDelegate by logger()

    /**
     * IOExceptions become ConnectionError, with an empty message when the exception has none.
     * Every other throwable, including coroutine cancellation, becomes ApiError.Exception and is
     * returned as a Failure instead of being rethrown.
     */
    suspend fun execute(): Result<T, ApiError> = withContext(Dispatchers.IO) {
        try {
            validatePrerequisites()
                .executeOrRaise()
        } catch (throwable: Throwable) {
            onError(if (throwable is IOException) ApiError.ConnectionError(throwable.message ?: "") else ApiError.Exception(throwable))
        } finally {
            onFinished()
        }
    }

    protected open suspend fun execute(authHeader: AuthorizationHeader): Result<T, ApiError> {
        log.debug { "Execute: $method: '$uriPath'" }

        val request = createRequest(authHeader)
        val response = execute(request)

        // Once a response exists, reading and closing the body and any reset or update side
        // effects finish even if the caller's coroutine is cancelled.
        return withContext(NonCancellable) {
            response.use { onResponse(it) }
        }
    }

    private fun execute(request: Request): Response {
        log.debug { "Execute request: $request" }

        // The call is stored before the flag is checked, so a concurrent cancel either sees this
        // call or is seen here.
        val call = httpClient.newCall(request).also {
            this.call = it
            // A cancel() that arrived before the call existed aborts it here.
            if (isCancelled) it.cancel()
        }

        // Blocks until the response arrives, which is why the public execute switches to
        // Dispatchers.IO.
        return FirebasePerfOkHttpClient.execute(call)
    }

    private suspend fun validatePrerequisites(): Result<AuthorizationHeader, ApiError> {
        log.verbose { "Validate all prerequisites before execution." }

        return prerequisites.validate()
    }

    private suspend fun Result<AuthorizationHeader, ApiError>.executeOrRaise(): Result<T, ApiError> {
        log.debug { "Prerequisites result: $this" }

        // A failed prerequisite never reaches the network and goes straight to onError.
        return when (this) {
            is Result.Success -> execute(value)
            is Result.Failure -> onError(error)
        }
    }

    private fun initHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            writeTimeout(timeout)
            readTimeout(timeout)
        }.build()
    }

    private suspend fun createRequest(authHeader: AuthorizationHeader): Request {
        return Request.Builder().apply {
            url(this@Endpoint.url)
            headers(getHeaders(authHeader))
            // For methods that OkHttp requires to carry a body, a null requestBody makes the
            // builder throw, and the outer catch reports it as ApiError.Exception.
            method(this@Endpoint.method.value, requestBody)
        }.build()
    }

    protected open suspend fun getHeaders(authHeader: AuthorizationHeader): Headers {
        return HeadersBuilder().apply {
            addAuthorization(authHeader)
            addLanguage()
            addAppVersion(context)
            addDevice(apiClient.data)
            addAdditionalHeaders(additionalHeaders)
        }.build()
    }

    private suspend fun onResponse(response: Response): Result<T, ApiError> {
        log.debug { "Response retrieved (${response.code})." }

        if (response.isSuccessful) {
            // In OkHttp, isSuccessful covers codes 200 to 299; any other code goes to asError.
            return response.body.onResponse()
        }

        return onError(response.asError())
    }

    /**
     * A null body, a missing content type, a non-JSON type or a null parse result all end as
     * BadResponse.
     */
    private suspend fun ResponseBody?.onResponse(): Result<T, ApiError> = parseResponse()
        ?.onResponse()
        ?: onError(ApiError.BadResponse("Invalid response: Result was null."))

    private suspend fun T.onResponse(): Result<T, ApiError> {
        // If T is not Serializable, the cast throws, and the outer catch turns that into
        // ApiError.Exception.
        return if (!with(SerializableUtils) { (this@onResponse as Serializable).isModelValid }) {
            onValidationFailed()
        } else {
            onSuccess()

            Result.Success(this)
        }
    }

    protected open suspend fun T.onValidationFailed(): Result<T, ApiError> {
        log.verbose { "Validation failed." }

        // First tries to read the model as an error DTO so the server's error code is kept;
        // otherwise it falls back to a generic BadResponse.
        return onError(asErrorResponseDto()?.asCodeError() ?: ApiError.BadResponse("Validation failed."))
    }

    protected open suspend fun T.onSuccess() {
        log.debug { "Successful response: $this" }
    }

    protected open suspend fun onFinished() {
        log.verbose { "Finished." }
    }

    private fun ResponseBody?.parseResponse(): T? {
        val responseBody = this
        val contentType = responseBody?.contentType()

        return if (responseBody != null && contentType != null) {
            log.debug { "Parse response of content type \"$contentType\"" }

            // Reads the whole body into memory before conversion.
            parseResponse(body = responseBody.bytes(), contentType = contentType)
        } else {
            log.verbose { "Parsing response failed: Content type was null." }
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun parseResponse(body: ByteArray, contentType: MediaType) =
        when {
            contentType.isJson() -> {
                log.debug { "Parse JSON:\n" + Json.toPrettyString(body.decodeToString()) }

                // The cast is unchecked, so a responseType that does not match T fails only where
                // the value is later used as T.
                converter.getResponseBody(body = body, type = responseType) as T
            }
            else -> {
                log.debug { "Unsupported content type: \"$contentType\"" }

                null
            }
        }

    private suspend fun onError(error: ApiError): Result<T, ApiError> {
        log.debug { "On error: $error" }

        when {
            // Only the first matching branch runs: for a cancelled endpoint whose error also
            // requires a reset, no reset happens.
            isCancelled -> onCancelled()
            error.isResetRequired() -> reset()
            error.isUpdateRequired() -> onUpdateRequired()
        }

        return Result.Failure(error)
    }

    fun cancel() {
        try {
            log.verbose { "Cancel endpoint execution." }

            // The flag is set first, so an execute that has not created its call yet aborts it as
            // soon as it does.
            isCancelled = true
            call?.cancel()
        } catch (ex: Throwable) {
            // Any failure while cancelling is logged and never reaches the caller.
            ex.log(this)
        }
    }

    private fun onCancelled() {
        log.verbose { "Endpoint has been cancelled." }
    }

    protected suspend fun onLogin(authData: AuthData) {
        log.debug { "Logged in." }

        apiClient.onLogin(authData)
    }

    protected suspend fun reset() {
        log.verbose { "Reset requested." }

        apiClient.reset()

        log.verbose { "Reset finished." }
    }

    private suspend fun onUpdateRequired() {
        log.verbose { "Update required." }

        apiClient.onUpdateRequired()
    }

    override fun toString(): String {
        // Reading url here triggers its lazy construction if no request was built yet.
        return "Endpoint(\"$method: $url\")"
    }
}
