/*
 * Base class that looks up the system NotificationManager once, at construction, and shares it
 * with its subclasses.
 */
package de.tortanix.push.feature

import android.app.NotificationManager
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

open class NotificationManagerOwner @Inject constructor(
    @ApplicationContext context: Context,
) {
    protected val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
