/*
 * Collects OkHttp request headers one method at a time: authorization, language, device, location,
 * app version and caller extras. build() then turns them into an immutable Headers. Null inputs
 * are skipped rather than added. The device header is added only once DataVault reports the device
 * as registered, and its fields are read through suspend calls. Composite headers use
 * comma-separated key="value" pairs. Headers.Builder.add appends, so calling a method twice yields
 * duplicate entries.
 */
package de.tortanix.api.internal.header

import android.content.Context

import de.tortanix.api.dto.DevicePlatformDto
import de.tortanix.api.dto.LocationDto
import de.tortanix.api.internal.data.DataVault
import de.tortanix.util.PackageUtils

import java.util.Locale

import okhttp3.Headers

internal class HeadersBuilder(private val builder: Headers.Builder = Headers.Builder()) {
    fun build(): Headers = builder.build()

    /**
     * Unlike add, this accepts values containing non-ASCII characters, which OkHttp's add rejects
     * with an exception.
     */
    private fun addHeaderUnsafeNonAscii(key: String, value: String) {
        builder.addUnsafeNonAscii(key, value)
    }

    /**
     * A null value adds nothing instead of failing.
     */
    private fun addHeader(key: String, value: String?) {
        value?.let { builder.add(key, it) }
    }

    fun addAuthorization(authHeader: AuthorizationHeader) {
        builder.add("Authorization", authHeader.value)
    }

    /**
     * The default is read from the current Locale on each call, so "de" is sent when the default
     * locale is German.
     */
    fun addLanguage(language: String = Locale.getDefault().language) {
        addHeader(Key.ACCEPT_LANGUAGE, language)
    }

    suspend fun addDevice(dataVault: DataVault) {
        if (dataVault.isDeviceRegistered()) {
            addHeader(Key.DEVICE, getDeviceHeaderPayload(dataVault))
        }
    }

    private suspend fun getDeviceHeaderPayload(dataVault: DataVault): String {
        val device = dataVault.device
        return getDeviceHeaderPayload(
            id = device.id,
            manufacturer = device.manufacturer,
            model = device.model,
            os = device.os,
            osVersion = device.osVersion,
            language = device.language,
            deviceTimeUtc = device.timeUtc,
            name = null,
            registrationId = dataVault.getDeviceId(),
        )
    }

    private fun getDeviceHeaderPayload(
        id: String?,
        manufacturer: String?,
        model: String?,
        os: String?,
        osVersion: String?,
        language: String?,
        deviceTimeUtc: String?,
        name: String?,
        registrationId: String?,
    ): String {
        // The first five fields are interpolated as they are, so a null becomes the text null. The
        // last four fall back to an empty string. For example, id abc with no name gives
        // id="abc",…,name="".
        return StringBuilder().apply {
            append("id=\"$id\"")
            append(",")
            append("manufacturer=\"$manufacturer\"")
            append(",")
            append("model=\"$model\"")
            append(",")
            append("os=\"$os\"")
            append(",")
            append("os_version=\"$osVersion\"")
            append(",")
            append("language=\"${language ?: ""}\"")
            append(",")
            append("device_time_utc=\"${deviceTimeUtc ?: ""}\"")
            append(",")
            append("name=\"${name ?: ""}\"")
            append(",")
            append("registration_id=\"${registrationId ?: ""}\"")
        }.toString()
    }

    fun addLocation(location: LocationDto?) {
        location?.let {
            // Latitude and longitude use their default toString form; a null location adds no
            // header.
            builder.add(Key.LOCATION, "lat=\"${it.latitude}\",lng=\"${it.longitude}\"")
        }
    }

    fun addAppVersion(context: Context) {
        val platform = DevicePlatformDto.ANDROID.toString()
        val version = with(PackageUtils) { context.getManifestVersionCode() }.toString()

        builder.add(Key.APP, "platform=\"$platform\",version=\"$version\"")
    }

    /**
     * Each value goes through addUnsafeNonAscii, so caller-supplied values may include non-ASCII
     * text.
     */
    fun addAdditionalHeaders(headers: Map<String, String>) {
        headers.keys.forEach { key ->
            headers[key]?.let {
                addHeaderUnsafeNonAscii(key, it)
            }
        }
    }

    object Key {
        const val ACCEPT_LANGUAGE = "Accept-Language"
        const val DEVICE = "Device"
        const val LOCATION = "Location"
        const val APP = "App"
    }
}
