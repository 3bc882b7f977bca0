/*
 * Bridges app state to the Airship SDK. On construction it eagerly collects the user state,
 * identifying the Airship contact by customer number or resetting it, and collects the push
 * setting, applying it to Airship's user notifications. Once Airship is ready, init registers
 * channel and push listeners and reports channel ids to the notifications repository. Every SDK
 * call goes through getInstance, so anything done before Airship is flying is dropped, not queued.
 */
package de.tortanix.external.airship

import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.analytics.Analytics
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.PushMessage

import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.flow.shareInEagerly
import de.tortanix.log.logger
import de.tortanix.push.data.repository.NotificationsRepository
import de.tortanix.user.domain.model.UserState
import de.tortanix.user.domain.repository.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class Airship @Inject constructor(
    @ApplicationScope val externalScope: CoroutineScope,
    userRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
) {

    private val log by logger()

    /**
     * Shared eagerly in externalScope so identification runs from construction without any
     * subscriber; a state other than Authenticated, or a user without a customer number, yields
     * null and resets the contact.
     */
    private val userState = userRepository.userState
        .onEach { state ->
            val id = (state as? UserState.Authenticated)?.user?.customerNumber
            setUserId(id)
        }
        .shareInEagerly(externalScope)

    /**
     * Null values are filtered out so an unknown setting never switches notifications; the initial
     * false is only the held value and is not passed to onPushEnabled.
     */
    private val isPushEnabled = notificationsRepository.isPushEnabled
        .filterNotNull()
        .onEach { enable -> onPushEnabled(enable) }
        .stateIn(externalScope, SharingStarted.Eagerly, initialValue = false)

    fun init(airship: UAirship): Job {
        return externalScope.launch {
            initAirship(airship)
        }
    }

    val messageCenter: MessageCenter = MessageCenter.shared()

    val analytics: Analytics?
        get() = getInstance()?.analytics

    private suspend fun initAirship(airship: UAirship) {
        airship.channel.addChannelListener(this::onChannelId)
        airship.pushManager.addPushListener { message, _ -> onMessage(message) }
        // Reports the channel id already present when init runs; a missing id sends nothing and
        // leaves reporting to onChannelId.
        airship.channel.id?.let { id ->
            notificationsRepository.updatePushId(id)
        }
    }

    private fun onPushEnabled(enable: Boolean) {
        getInstance()?.pushManager?.isUserNotificationsEnabled = enable
    }

    fun setAnalyticsEnabled(enable: Boolean) {
        getInstance()?.privacyManager?.apply {
            if (enable) enable(PrivacyManager.Feature.ANALYTICS)
            else disable(PrivacyManager.Feature.ANALYTICS)
        }
    }

    fun isAnalyticsEnabled(): Boolean {
        return getInstance()?.privacyManager?.isEnabled(PrivacyManager.Feature.ANALYTICS) ?: false
    }

    private fun setUserId(userId: String?) {
        getInstance()?.contact?.apply {
            if (userId != null) identify(userId)
            else reset()
        }
    }

    private fun onMessage(message: PushMessage) {
        log.verbose { "Push message received." }
    }

    private fun onChannelId(channelId: String) {
        log.debug { "Channel id changed: $channelId." }
        // The listener callback is not suspending, so the repository update runs in its own
        // coroutine on externalScope.
        externalScope.launch {
            notificationsRepository.updatePushId(channelId)
        }
    }

    companion object {
        private fun getInstance() =
            if (UAirship.isFlying()) UAirship.shared() else null
    }
}
