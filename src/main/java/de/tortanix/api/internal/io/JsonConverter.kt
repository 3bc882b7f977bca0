/*
 * Converts between objects and JSON for HTTP bodies. Requests become UTF-8 JSON bodies. Response
 * bytes are parsed to the given type and passed through Json.onDeserialized. Two helpers classify
 * content types.
 */
package de.tortanix.api.internal.io

import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class JsonConverter {
    /**
     * Built only when a body with nulls is first requested: a copy of the shared Gson that writes
     * null fields.
     */
    private val gsonWithNulls by lazy { Gson.gson.newBuilder().serializeNulls().create() }

    /**
     * With includeNulls false, the app's Json serializer is used instead.
     */
    fun getRequestBody(request: Any, includeNulls: Boolean): RequestBody? =
        (if (includeNulls) gsonWithNulls.toJson(request) else Json.serialize(request)).toRequestBody(JSON)

    /**
     * Null when the body is no JSON of the given type.
     */
    fun getResponseBody(body: ByteArray, type: Type): Any? =
        Gson.deserialize<Any>(body.decodeToString(), type)?.let { Json.onDeserialized(it) }

    companion object {
        val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}

/**
 * Matches application/json as well as suffixed types such as application/problem+json.
 */
fun MediaType.isJson(): Boolean = subtype == "json" || subtype.endsWith("+json")

fun isXml(contentType: MediaType): Boolean = contentType.subtype == "xml" || contentType.subtype.endsWith("+xml")
