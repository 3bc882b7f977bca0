/*
 * Groups the types behind a sorting-order picker: parcelable Arguments with the orders to offer, a
 * State made of display Items, the user Actions, and the one-off Effects that show a message,
 * finish, or select an order.
 */
package de.tortanix.preferences.feature.sorting

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.whitelabel.domain.model.SortingOrder
import kotlinx.parcelize.Parcelize

object SortingOrderContract {

    @Parcelize
    data class Arguments(
        val sortingOrders: List<SortingOrder>,
    ) : Parcelable

    data class State(
        val items: List<Item> = emptyList(),
    )

    data class Item(
        val text: UiText,
    )

    sealed class Action {
        data class ClickItem(val index: Int) : Action()
        object Cancel : Action()
    }

    sealed class Effect {
        data class DisplayMessage(val message: Message) : Effect()
        object Finish : Effect()
        data class Select(val order: SortingOrder) : Effect()
    }
}
