package de.tortanix.user.feature.account.device.list

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object DeviceListContract {

    data class State(
        val items: List<Item> = emptyList(),
        val isLoading: Boolean = false,
    )

    data class Item(
        val id: String,
        val title: UiText,
        val platform: UiText?,
        val os: UiText?,
    )

    sealed interface Action {
        data class ClickItem(val index: Int) : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data class Success(val token: String) : Effect
    }

    /** The token the login handed out with the device-limit error. */
    @Parcelize
    data class Arguments(val token: String) : Parcelable

    /** Sent back to the login once a device is removed, to log in again with the token. */
    @Parcelize
    data class Result(val token: String) : Parcelable
}
