/*
 * Holds the data of code verification: the number the dialog opens with, the result it hands back,
 * a state with one code field, and the actions and effects passed between fragment and view model.
 */
package de.tortanix.bela.bcc.feature.mobile

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode
import de.tortanix.bela.bcc.feature.R
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.validation.MobileCodeValidator
import kotlinx.parcelize.Parcelize

object VerifyMobileContract {

    @Parcelize
    data class Arguments(val mobileNumber: String) : Parcelable

    /**
     * Handed back to the mobile number screen: the number that was verified.
     */
    @Parcelize
    data class Result(val mobileNumber: String) : Parcelable

    /**
     * The number is kept apart from the form; the request needs it, but the user does not edit it.
     */
    data class State(
        val mobileNumber: String? = null,
        val form: Form? = Form(),
        val isLoading: Boolean = false,
    )

    data class Form(
        val mobileCode: TextField = TextField(
            label = R.string.bbc_mobile_code.toUiText(),
            validator = MobileCodeValidator(true),
        ),
        val autoValidate: Boolean = false,
    ) {
        val isValid: Boolean
            get() = mobileCode.error == null

        /**
         * The code is trimmed: " 1234 " is sent as "1234" together with the given number.
         */
        fun toMobileCodeRequest(mobileNumber: String): MobileCode.Request =
            MobileCode.Request.Verify(mobileNumber, mobileCode.text.trim())
    }

    sealed interface Action {
        data class MobileCodeChanged(val value: String) : Action
        data object ClickSubmit : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data class MobileNumberConfirmed(val mobileNumber: String) : Effect
        data object Finish : Effect
    }
}

/**
 * Touches only the loading flag; number and form stay.
 */
internal fun VerifyMobileContract.State.update(isLoading: Boolean) = copy(isLoading = isLoading)
