/*
 * Gives every Context the API's Preferences DataStore, named by ApiPreferences.PREFERENCES; the
 * delegate keeps one instance per process.
 */
package de.tortanix.api.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.apiPreferences: DataStore<Preferences> by preferencesDataStore(ApiPreferences.PREFERENCES)
