/*
 * Reads each device fact from Android anew on every access, so values such as language and time
 * reflect the moment they are asked for.
 */
package de.tortanix.api

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

class ClientDeviceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : ClientDevice {
    @get:SuppressLint("HardwareIds")
    override val id: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    override val model: String? get() = Build.MODEL
    override val osVersion: String? get() = Build.VERSION.RELEASE
    override val manufacturer: String? get() = Build.MANUFACTURER
    override val os: String? get() = "Android"
    /**
     * Only the language code, such as "de", without the country.
     */
    override val language: String? get() = Locale.getDefault().language

    /**
     * Formatted at offset UTC, so the offset prints as Z; fractional seconds appear only when they
     * are nonzero.
     */
    override val timeUtc: String?
        get() = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
