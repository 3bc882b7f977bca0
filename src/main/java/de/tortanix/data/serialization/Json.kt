package de.tortanix.data.serialization

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Writes and prepares JSON of the app's serializable models.
 */
object Json {

    fun serialize(value: Any?): String = Gson.gson.toJson(value)

    @JvmName("serializeThis")
    fun Any.serialize(): String = serialize(this)

    /**
     * Lets a freshly parsed model (or each model of a parsed list) finish itself.
     */
    fun <T> onDeserialized(value: T): T {
        when (value) {
            is Serializable -> value.onDeserialized()
            is Iterable<*> -> value.forEach { (it as? Serializable)?.onDeserialized() }
        }
        return value
    }

    fun toPrettyString(json: String): String =
        GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))

    inline fun <reified T> getListTypeToken(): Type = object : TypeToken<List<T>>() {}.type

    inline fun <reified T> deserializeList(json: String): List<T>? =
        onDeserialized(Gson.deserialize<List<T>>(json, getListTypeToken<T>()))
}

inline fun <reified T> Json.getTypeToken(): TypeToken<T> = object : TypeToken<T>() {}
