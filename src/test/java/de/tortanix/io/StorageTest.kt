/*
 * Checks the DataStore preference helpers under Robolectric. save stores an object as its JSON
 * text under a string key, load reads that text back, and saving null removes the entry.
 */
package de.tortanix.io

import org.robolectric.RuntimeEnvironment
import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import de.tortanix.io.preferences.getPreferences
import de.tortanix.io.preferences.load
import de.tortanix.io.preferences.save
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    data class Entry(val name: String, val count: Int)

    @Test
    fun preferencesKeepObjectsAsJsonAndNullRemovesThem() = runBlocking {
        val preferences = context.getPreferences()
        preferences.save("entry", Entry("b", 1))
        // The stored text lists the fields in declaration order, name before count, with count as
        // a JSON number.
        assertEquals("""{"name":"b","count":1}""", preferences.load(stringPreferencesKey("entry")))
        // Saving null for the same key removes the entry, so load then returns null instead of a
        // JSON null.
        preferences.save("entry", null)
        assertNull(preferences.load(stringPreferencesKey("entry")))
    }
}
