/*
 * Holds the state, form, actions and effects of the new-number screen, plus the mapper that folds
 * the loaded account into the state.
 */
package de.tortanix.user.feature.account.mobile

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.MobileNumberValidator

object UpdateMobileContract {

    /**
     * currentMobileNumber is the number on the account, used to reject an unchanged entry; it is
     * null until an account with a number has loaded.
     */
    data class State(
        val currentMobileNumber: String? = null,
        val form: Form = Form(),
        val isLoading: Boolean = false,
    )

    data class Form(
        val mobileNumber: TextField = TextField(
            label = R.string.mobile_number.toUiText(),
            validator = MobileNumberValidator(true),
        ),
        val autoValidate: Boolean = false,
    ) {
        val isValid: Boolean
            get() = mobileNumber.error == null

        /**
         * All whitespace is stripped, not just the ends, e.g. "12 34 56" becomes "123456".
         */
        fun toRequest() = MobileContracts.UpdateMobile.Request(mobileNumber.text.filterNot(Char::isWhitespace))
    }

    sealed interface Action {
        data class MobileNumberChanged(val value: String) : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        /**
         * NavigateToConfirmMobile asks the screen to open the confirm-code dialog.
         */
        data object NavigateToConfirmMobile : Effect
    }
}

/**
 * A null account or number keeps the number already known, so a later load without data does not
 * clear it.
 */
internal fun UpdateMobileContract.State.update(account: Account?, isLoading: Boolean) = copy(
    currentMobileNumber = account?.user?.mobileNumber ?: currentMobileNumber,
    isLoading = isLoading,
)
