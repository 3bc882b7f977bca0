/*
 * Connects the item details layout to ItemDetailsViewModel in a loop. The binding's setup forwards
 * user events to viewModel.setEvent, every emitted state is drawn through setState, and each
 * effect either navigates back or sends a message. The ViewModel comes from the viewModels
 * delegate, and the binding comes from the viewBinding delegate over
 * ContentShoppingListItemBinding.
 */
package de.tortanix.shoppinglist.feature.item.details

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.shoppinglist.feature.databinding.ContentShoppingListItemBinding
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * Adds an item to the shopping list, or edits the item whose id it is given.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class ItemDetailsFragment : Hilt_ItemDetailsFragment() {

    override val viewBinding: ContentShoppingListItemBinding by viewBinding()

    private val viewModel by viewModels<ItemDetailsViewModel>()

    override fun setupBinding() {
        // super runs first, so whatever the base class sets up comes before this screen's
        // listeners.
        super.setupBinding()
        // appbar is nullable in the binding, so the back listener is only set when the layout has
        // an app bar.
        viewBinding.appbar?.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Each state the ViewModel emits is passed whole to the binding's setState.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Effects come from a separate flow from state and lead to navigation or a message.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is ItemDetailsContract.Effect.Finish -> navigateBack()
                is ItemDetailsContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }

    companion object {
        /** The screen for the item with [id], or for a new item without one. */
        fun newInstance(id: String? = null) = ItemDetailsFragment().apply {
            // When id is null, arguments stays unset instead of holding a bundle without an id.
            if (id != null) arguments = ItemDetailsContract.Arguments(id).asBundle()
        }
    }
}
