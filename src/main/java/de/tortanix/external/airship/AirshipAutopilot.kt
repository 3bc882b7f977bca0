/*
 * Supplies Airship's start-up configuration and, once the SDK reports it is ready, hands the
 * UAirship instance to the app's Airship wrapper for init. Keys, secrets, notification channel,
 * icon and accent colour come from app resources.
 */
package de.tortanix.external.airship

import android.content.Context
import android.util.Log

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship

import de.tortanix.bela.R
import de.tortanix.log.logger
import de.tortanix.push.feature.NotificationChannel
import de.tortanix.tracking.logLevel
import de.tortanix.ui.getColorInt

/**
 * Customize Airship.
 */
class AirshipAutopilot : Autopilot() {

    private val log by logger()

    // Application context, only available once Airship is flying.
    private val context: Context?
        get() = if (UAirship.isFlying()) UAirship.getApplicationContext() else null

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.newBuilder().apply {
            // Production mode is fixed on, so the production key, secret and Log.ASSERT level
            // apply; the development values below are set but only used when in-production is
            // false.
            setInProduction(true)
            setAppKey(context.getString(R.string.airship_app_key))
            setAppSecret(context.getString(R.string.airship_app_secret))
            setProductionLogLevel(Log.ASSERT)
            setDevelopmentAppKey(context.getString(R.string.airship_app_key_dev))
            setDevelopmentAppSecret(context.getString(R.string.airship_app_secret_dev))
            setDevelopmentLogLevel(logLevel)
            setNotificationChannel(NotificationChannel.Default.id)
            setNotificationIcon(R.drawable.ic_notification)
            setNotificationAccentColor(
                context.getColorInt(de.tortanix.ui.R.color.primary),
            )
            setUrlAllowListScopeOpenUrl(arrayOf("*"))
        }.build()
    }



    override fun onAirshipReady(airship: UAirship) {
        log.debug { "Airship ready with channel id: ${airship.channel.id}" }
        // The context getter yields null unless Airship is flying, in which case init is skipped.
        context?.getAirship()?.init(airship)
    }
}
