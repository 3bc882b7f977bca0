/*
 * Describes the personal-data edit screen: the state, a form that holds both personal and address
 * fields, the actions from the view and the one-off effects. UpdateUserViewModel reduces actions
 * into this form and emits the effects that UpdateUserFragment handles.
 */
package de.tortanix.user.feature.account.update

import de.tortanix.app.ui.message.Message
import de.tortanix.model.CountryCode
import de.tortanix.ui.text.DateField
import de.tortanix.ui.text.SelectField
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.domain.model.Title
import java.time.LocalDate

object UpdateUserContract {

    /** The form is built from the account once it is loaded. */
    data class State(
        val form: Form? = null,
        val isLoading: Boolean = false,
    )

    /**
     * action is the text shown on the submit button. autoValidate starts false and is set true by
     * the view model's submit handling, which passes it to each field's validation on later edits.
     */
    data class Form(
        val salutation: SelectField<Salutation>,
        val title: SelectField<Title>,
        val firstName: TextField,
        val lastName: TextField,
        val dateOfBirth: DateField,
        val street: TextField,
        val houseNumber: TextField,
        val addressLine2: TextField,
        val city: TextField,
        val postalCode: TextField,
        val state: TextField?,
        val countryCode: SelectField<CountryCode>,
        val action: UiText,
        val autoValidate: Boolean = false,
    ) {
        /**
         * Only the five personal fields decide validity. The address fields are carried but not
         * checked here, so a street with an error still leaves isValid true.
         */
        val isValid: Boolean
            get() = salutation.error == null && title.error == null && firstName.error == null &&
                lastName.error == null && dateOfBirth.error == null
    }

    /**
     * Click actions carry no value and lead to a dialog; the matching Changed action carries the
     * choice, with null meaning no option.
     */
    sealed interface Action {
        data object ClickSalutation : Action
        data class SalutationChanged(val value: Salutation?) : Action
        data object ClickTitle : Action
        data class TitleChanged(val value: Title?) : Action
        data class FirstNameChanged(val value: String) : Action
        data class LastNameChanged(val value: String) : Action
        data object ClickDateOfBirth : Action
        data class DateOfBirthChanged(val value: LocalDate?) : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data class DisplayDialog(val dialog: Any) : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}
