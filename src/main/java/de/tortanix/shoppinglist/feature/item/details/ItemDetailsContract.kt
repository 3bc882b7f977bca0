/*
 * Defines the item details screen's contract. Arguments carry the item id as a Parcelable, State
 * is what setState draws, and Form holds the two text fields and the submit label. Effect lists
 * one-shot outcomes (finish, show a message), and Action lists the inputs that setup emits.
 */
package de.tortanix.shoppinglist.feature.item.details

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

internal class ItemDetailsContract {
    @Parcelize
    data class Arguments(val id: String) : Parcelable

    /**
     * form defaults to getForm(), which is called again for each State built without a form, so
     * each such State gets a fresh, empty form.
     */
    data class State(
        internal val id: String?,
        val title: UiText? = null,
        val subtitle: UiText? = null,
        val form: Form = getForm(),
        val isLoading: Boolean = false,
    )

    data class Form(
        val name: TextField,
        val prefix: TextField,
        val submitText: UiText,
        val autoValidate: Boolean = false,
    )

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
    }

    sealed interface Action {
        data class NameChanged(val value: String) : Action
        data class PrefixChanged(val value: String) : Action
        data object ClickSubmit : Action
    }
}
