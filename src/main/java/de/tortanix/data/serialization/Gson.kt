package de.tortanix.data.serialization

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import de.tortanix.log.logger
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * Reads JSON into the app's models; unreadable JSON gives null.
 */
object Gson {
    private val log by logger(Gson)

    /** java.time values travel as ISO-8601 text. */
    internal val gson: com.google.gson.Gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, IsoAdapter(LocalDateTime::parse).nullSafe())
        .registerTypeAdapter(LocalDate::class.java, IsoAdapter(LocalDate::parse).nullSafe())
        .registerTypeAdapter(OffsetDateTime::class.java, IsoAdapter(OffsetDateTime::parse).nullSafe())
        .create()

    fun <T> deserialize(json: String, cls: Class<T>): T? = deserialize(json, cls as Type)

    fun <T> deserialize(json: String, type: Type): T? = try {
        gson.fromJson<T>(json, type)
    } catch (e: JsonParseException) {
        log.warning(e)
        null
    }

    inline fun <reified T> deserialize(json: String): T? = deserialize(json, Json.getTypeToken<T>().type)

    private class IsoAdapter<T : Any>(private val parse: (CharSequence) -> T) : TypeAdapter<T>() {
        override fun write(writer: JsonWriter, value: T) {
            writer.value(value.toString())
        }

        override fun read(reader: JsonReader): T = parse(reader.nextString())
    }
}
