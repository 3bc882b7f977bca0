/*
 * Room type converters that store string lists and java.time values as strings and read them back.
 * Every converter maps null to null through safe calls, so a nullable column stays null in both
 * directions. Lists are written with Json and read with Gson, and dates are written with the
 * standard ISO formatters and parsed through DateTimeUtils.
 */
package de.tortanix.data.db.util

import com.google.gson.reflect.TypeToken
import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.util.DateTimeUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.JvmStatic

object TypeConverter {

    @androidx.room.TypeConverter
    fun fromStringList(value: List<String>?): String? {
        return value?.let { Json.serialize(value) }
    }

    @androidx.room.TypeConverter
    @JvmStatic
    fun toStringList(value: String?): List<String>? {
        return value?.let {
            // The anonymous TypeToken subclass keeps the List<String> generic type at runtime so
            // Gson knows the element type, and the result then passes through Json.onDeserialized
            // before it is returned.
            Json.onDeserialized(Gson.deserialize(value, object : TypeToken<List<String>>() {}.type))
        }
    }

    @androidx.room.TypeConverter
    @JvmStatic
    fun fromLocalDateTime(value: LocalDateTime?): String? {
        return value?.format(DateTimeFormatter.ISO_DATE_TIME)
    }

    @androidx.room.TypeConverter
    @JvmStatic
    fun toLocalDateTime(value: String?): LocalDateTime? {
        return value?.let { DateTimeUtils.parseDateTime(it) }
    }

    @androidx.room.TypeConverter
    @JvmStatic
    fun fromLocalDate(value: LocalDate?): String? {
        return value?.format(DateTimeFormatter.ISO_DATE)
    }

    @androidx.room.TypeConverter
    @JvmStatic
    fun toLocalDate(value: String?): LocalDate? {
        // The string is parsed as a date-time and only its date part is kept, so a null parse
        // result gives null.
        return value?.let { DateTimeUtils.parseDateTime(it)?.toLocalDate() }
    }

    @androidx.room.TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(value: OffsetDateTime?): String? {
        return value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @androidx.room.TypeConverter
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? {
        return value?.let { DateTimeUtils.parseOffsetDateTime(it) }
    }
}
