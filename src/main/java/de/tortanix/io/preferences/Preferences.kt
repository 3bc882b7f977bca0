/*
 * Gives the app one preferences DataStore with small load, save and remove helpers. Typed keys
 * store their values as they are. The string-key save writes any value as JSON through
 * Json.serialize, so reading it back needs JSON parsing. Each save or remove is its own edit.
 */
package de.tortanix.io.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import de.tortanix.data.serialization.Json
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * The delegate keeps one store per process for this name, and getPreferences reaches it through
 * applicationContext, so every caller shares it.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "preferences")

/** The app's one preferences store. */
fun Context.getPreferences(): DataStore<Preferences> = applicationContext.dataStore

/**
 * The extension above compiles to getPreferences(Context), so this overload needs another JVM name
 * to avoid a clash.
 */
@JvmName("getPreferencesOf")
fun getPreferences(context: Context): DataStore<Preferences> = context.getPreferences()

/** The stored value; null when there is none or the store cannot be read. */
suspend fun <T> DataStore<Preferences>.load(key: Preferences.Key<T>): T? =
    data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }.first()[key]

suspend fun <T> DataStore<Preferences>.save(key: Preferences.Key<T>, value: T) {
    edit { it[key] = value }
}

/** Stores [value] as JSON under [key]; null removes it. */
suspend fun DataStore<Preferences>.save(key: String, value: Any?) {
    // A null value removes the key rather than storing serialized null.
    if (value == null) remove(stringPreferencesKey(key))
    else save(stringPreferencesKey(key), Json.serialize(value))
}

suspend fun <T> DataStore<Preferences>.remove(key: Preferences.Key<T>) {
    edit { it.remove(key) }
}
