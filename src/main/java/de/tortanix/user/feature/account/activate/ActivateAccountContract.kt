/*
 * State, actions and effects of the activation screen, plus the arguments it opens with. Effects
 * are one-off commands that the fragment carries out. Arguments is Parcelable so it can sit in a
 * Bundle, from which the view model reads it back under the class's bundle key.
 */
package de.tortanix.user.feature.account.activate

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.R
import kotlinx.parcelize.Parcelize

object ActivateAccountContract {

    data class State(
        val title: UiText = R.string.activate_account.toUiText(),
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Cancel : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object NavigateToLogin : Effect
    }

    /** The code of the activation mail's link. */
    @Parcelize
    data class Arguments(val code: String) : Parcelable
}
