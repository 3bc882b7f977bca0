/*
 * Holds the state, form, actions and effects of the confirm-code screen; the view model edits the
 * form on each action and turns it into the confirm request.
 */
package de.tortanix.user.feature.account.mobile

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.MobileCodeValidator

object ConfirmMobileContract {

    data class State(
        val form: Form = Form(),
        val isLoading: Boolean = false,
    )

    data class Form(
        val code: TextField = TextField(label = R.string.mobile_code.toUiText(), validator = MobileCodeValidator(true)),
        val autoValidate: Boolean = false,
    ) {
        /**
         * Only the code's current error is checked, so the form counts as valid until a validation
         * run sets one.
         */
        val isValid: Boolean
            get() = code.error == null

        /**
         * Surrounding whitespace is trimmed from the code, e.g. " 1234 " becomes "1234".
         */
        fun toRequest() = MobileContracts.ConfirmMobile.Request(code.text.trim())
    }

    sealed interface Action {
        data class CodeChanged(val value: String) : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
