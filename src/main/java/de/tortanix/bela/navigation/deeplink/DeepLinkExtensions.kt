/*
 * Reads a deep link's query code and first path-segment parameter.
 */
package de.tortanix.bela.navigation.deeplink

val DeepLink.queryCode: String?
    get() = query["code"]

val DeepLink.id: String?
    get() = params.firstOrNull()?.value

val DeepLink.code: String?
    get() = id
