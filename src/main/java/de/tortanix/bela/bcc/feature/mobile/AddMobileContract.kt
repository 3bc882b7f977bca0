package de.tortanix.bela.bcc.feature.mobile

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.bela.bcc.domain.model.MobileChannel
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode
import de.tortanix.bela.bcc.feature.R
import de.tortanix.model.asE164PhoneNumber
import de.tortanix.ui.text.SelectField
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.SelectFieldValidator
import de.tortanix.ui.text.validation.Validator
import de.tortanix.user.feature.validation.MobileNumberValidator
import java.util.Locale
import kotlinx.parcelize.Parcelize

object AddMobileContract {

    /**
     * The number the card holds so far, if any.
     */
    @Parcelize
    data class Arguments(val mobileNumber: String?) : Parcelable

    /**
     * Handed back to the card: the mobile number that was verified.
     */
    @Parcelize
    data class Result(val mobileNumber: String) : Parcelable

    data class State(
        val form: Form? = Form(),
        val isLoading: Boolean = false,
    )

    data class Form(
        val channel: SelectField<MobileChannel> = SelectField(
            option = MobileChannel.SMS,
            options = MobileChannel.entries,
            validator = SelectFieldValidator(true),
        ),
        val mobileNumber: TextField = TextField(
            label = R.string.bbc_mobile_number.toUiText(),
            validator = Validator { MobileNumberValidator(true).validate(it.asMobileNumber()) },
        ),
        val autoValidate: Boolean = false,
    ) {
        val isValid: Boolean
            get() = channel.error == null && mobileNumber.error == null

        /** The number as checked and sent. */
        val number: String
            get() = mobileNumber.text.asMobileNumber()

        fun toMobileCodeRequest(): MobileCode.Request =
            MobileCode.Request.Channel(number, channel.option ?: MobileChannel.SMS)
    }

    sealed interface Action {
        data class ChannelChanged(val value: MobileChannel) : Action
        data object ClickSubmit : Action
        data class MobileNumberChanged(val value: String) : Action
        data object Skip : Action
        data class MobileConfirmed(val mobileNumber: String) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data class MobileNumberConfirmed(val mobileNumber: String) : Effect
        data class NavigateToConfirm(val mobileNumber: String) : Effect
        data object Finish : Effect
    }
}

/**
 * The card's number so far is offered as the hint of the empty field.
 */
internal fun AddMobileContract.State.update(mobileNumber: String?, isLoading: Boolean) = copy(
    form = form?.copy(mobileNumber = form.mobileNumber.copy(hint = mobileNumber?.toUiText())),
    isLoading = isLoading,
)

/**
 * The number normalized with Locale.GERMANY to its +49 form; input that does not parse (e.g. "0"
 * or "+") stays as typed.
 */
private fun String.asMobileNumber() = runCatching { asE164PhoneNumber(Locale.GERMANY) }.getOrDefault(this)
