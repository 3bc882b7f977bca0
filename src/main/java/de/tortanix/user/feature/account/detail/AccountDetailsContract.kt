/*
 * State, actions and effects of the account details screen. State holds the detail groups to show
 * and a loading flag. Action names what the user asked for, and Effect names the navigation or
 * message that the fragment carries out. The fragment sends the UpdateUser and UpdateDateOfBirth
 * effects to the same route.
 */
package de.tortanix.user.feature.account.detail

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.Details

object AccountDetailsContract {

    data class State(
        val details: List<Details> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object DeleteAccount : Action
        data object Logout : Action
        data object Refresh : Action
        data object UpdateAddress : Action
        data object UpdateDateOfBirth : Action
        data object UpdateEmail : Action
        data object UpdateMobile : Action
        data object UpdatePassword : Action
        data object UpdateUser : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object NavigateToUpdateUser : Effect
        data object NavigateToUpdateDateOfBirth : Effect
        data object NavigateToUpdateAddress : Effect
        data object NavigateToUpdateEmail : Effect
        data object NavigateToUpdateMobile : Effect
        data object NavigateToUpdatePassword : Effect
        /**
         * Logout is a route of its own, while deletion opens a dialog over this screen.
         */
        data object NavigateToLogout : Effect
        data object NavigateToDeleteAccount : Effect
    }
}
