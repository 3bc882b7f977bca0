package de.tortanix.analytics

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The id under which analytics and error reports are sent: random, made once per installation and
 * tied to no customer.
 */
@Singleton
class AnonymousUser @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val id: String
        get() = preferences.getString(KEY_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_ID, it).apply() }

    private companion object {
        const val PREFERENCES = "anonymous_user"
        const val KEY_ID = "id"
    }
}
