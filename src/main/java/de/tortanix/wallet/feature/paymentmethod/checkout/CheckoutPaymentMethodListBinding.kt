/*
 * Wires the checkout payment method picker dialog. Dialog cancellation and list item clicks become
 * CheckoutPaymentMethodListContract actions passed to onEvent, and setState pushes the title,
 * loading flag and items into the dialog content. The binding's setup must run before setState.
 * The private adapter property finds the adapter by casting the RecyclerView's current adapter, so
 * until setup installs it, setState skips the item update.
 */
package de.tortanix.wallet.feature.paymentmethod.checkout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import de.tortanix.app.components.dialog.getRecyclerView
import de.tortanix.app.components.dialog.setLoading
import de.tortanix.app.components.dialog.setTitle
import de.tortanix.app.components.dialog.withRecyclerView
import de.tortanix.app.databinding.ContentAlertDialogBinding
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodAdapter
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListContract

fun AlertDialog.setup(onEvent: (CheckoutPaymentMethodListContract.Action) -> Unit) {
    setOnCancelListener { onEvent(CheckoutPaymentMethodListContract.Action.Cancel) }
}

fun ContentAlertDialogBinding.setup(onEvent: (CheckoutPaymentMethodListContract.Action) -> Unit) {
    withRecyclerView {
        layoutManager = LinearLayoutManager(context)
        // Only ClickItem events are forwarded, as ClickPaymentMethod carrying the same index;
        // other adapter actions are dropped.
        adapter = PaymentMethodAdapter { event ->
            if (event is PaymentMethodListContract.Action.ClickItem) {
                onEvent(CheckoutPaymentMethodListContract.Action.ClickPaymentMethod(event.index))
            }
        }
    }
}

fun ContentAlertDialogBinding.setState(state: CheckoutPaymentMethodListContract.State) {
    setTitle(state.title)
    setLoading(state.isLoading)
    // Items reach the adapter only when there are two or more; with zero or one item the adapter
    // keeps whatever it last showed.
    if (state.items.size > 1) {
        // After the update completes, the list is scrolled back to its first position.
        adapter?.update(state.items) {
            if (it.isNotEmpty()) {
                getRecyclerView().scrollToPosition(0)
            }
        }
    }
}

/**
 * Returns null when no adapter is set or it is another type.
 */
private val ContentAlertDialogBinding.adapter: PaymentMethodAdapter?
    get() = getRecyclerView().adapter as? PaymentMethodAdapter
