/*
 * Declares the security-question screen's state, actions and effects, plus the parcelable
 * Arguments passed in and the Result handed back to the calling screen.
 */
package de.tortanix.user.feature.account.securityquestion

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator
import kotlinx.parcelize.Parcelize

object SecurityQuestionContract {

    /**
     * Starts with a form already present and no question text; the title defaults to the generic
     * security-question label.
     */
    data class State(
        val securityQuestion: String? = null,
        val topBarTitle: UiText = R.string.security_question.toUiText(),
        val form: Form? = Form(),
    )

    data class Form(
        val securityAnswer: TextField = TextField(
            label = R.string.security_answer.toUiText(),
            validator = MandatoryTextFieldValidator(),
        ),
        val autoValidate: Boolean = false,
    ) {
        /**
         * Reflects only the error left by the last validation of the answer.
         */
        val isValid: Boolean
            get() = securityAnswer.error == null
    }

    sealed interface Action {
        data class SecurityAnswerChanged(val value: String) : Action
        data object Submit : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        /**
         * Carries the entered answer, which the fragment turns into a Result fragment result.
         */
        data class SecurityAnswer(val answer: String) : Effect
    }

    @Parcelize
    data class Arguments(val securityQuestion: String) : Parcelable

    /** The answer given, for the screen that asked. */
    @Parcelize
    data class Result(val securityAnswer: String) : Parcelable
}
