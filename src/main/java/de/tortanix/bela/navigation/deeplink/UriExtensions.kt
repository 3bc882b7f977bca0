package de.tortanix.bela.navigation.deeplink

import android.net.Uri
import de.tortanix.log.Log
import java.net.URLDecoder

/**
 * Maps parameters of a deep link into a [Map] with deep link parameter name as keys and parameter
 * value as values.
 *
 * @return [Map] containing deep link parameters.
 */
fun Uri.queryParametersMap(): Map<String, String> =
    queryParameterNames.associateWithTo(HashMap()) {
        // A missing value becomes an empty string, so the key is still present.
        getQueryParameter(it) ?: ""
    }

/**
 * URL-decodes the string.
 *
 * @return decoded [String], [null] if the decoding failed.
 */
internal fun String.decode(): String? =
    runCatching {
        // Malformed escapes such as "%zz" throw here. The caller then gets null, and the failure
        // is logged.
        URLDecoder.decode(this, "UTF-8")
    }.onFailure {
        Log.info("Failed to decode query parameter", it)
    }.getOrNull()
