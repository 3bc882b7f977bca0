/*
 * Shows the shopping-list page of the bottom menu from one fragment-scoped item list view model.
 * Its views send actions to the view model, its state is drawn on the binding, and its effects
 * open item details, show messages or go back. Item details, for an existing item or a new one,
 * open as a dialog owned by the activity.
 */
package de.tortanix.bela.presentation.main

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.shoppinglist.feature.databinding.ContentShoppingListBinding
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsFragment
import de.tortanix.shoppinglist.feature.item.list.ItemListContract
import de.tortanix.shoppinglist.feature.item.list.ItemListViewModel
import de.tortanix.shoppinglist.feature.item.list.setState
import de.tortanix.shoppinglist.feature.item.list.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.PrimaryAppBar

/**
 * The shopping-list page of the bottom menu; an item opens over it in [ItemDetailsFragment].
 */
@TrackingScreen(screenName = "Shopping List Screen")
@AndroidEntryPoint(MainPageFragment::class)
class MainShoppingListFragment : Hilt_MainShoppingListFragment<PrimaryAppBar>() {

    override val viewBinding: ContentShoppingListBinding by DialogFragmentViewBindingDelegate(ContentShoppingListBinding::class.java)

    private val viewModel by viewModels<ItemListViewModel>()

    /**
     * The binding's app bar is nullable, so this throws if the layout has none. As a
     * PrimaryAppBar, it is bound to the main view model by the base class only if the instance is
     * also a MainAppBar.
     */
    override val toolbar: PrimaryAppBar get() = viewBinding.appbar!!

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is ItemListContract.Effect.NavigateToItem -> showItemDetails(ItemDetailsFragment.newInstance(it.item.id))
                is ItemListContract.Effect.NavigateToAddItem -> showItemDetails(ItemDetailsFragment.newInstance())
                is ItemListContract.Effect.DisplayMessage -> sendMessage(it.message)
                is ItemListContract.Effect.Finish -> navigateBack()
            }
        }
    }

    /**
     * Uses the activity's fragment manager, so the dialog is not a child of this page;
     * requireActivity throws if the fragment is not attached.
     */
    private fun showItemDetails(fragment: ItemDetailsFragment) =
        fragment.showDialog(requireActivity().supportFragmentManager)
}
