/*
 * Shows the bookmark list. It binds the shared card list layout to BookmarkListViewModel, passes
 * view events to onEvent and renders each published state. It turns effects into a message,
 * leaving the screen or opening a recipe's details.
 */
package de.tortanix.recipe.feature.list.bookmark

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewCardsBinding

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Recipe Bookmarks")
class BookmarkListFragment : Hilt_BookmarkListFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentRecyclerViewCardsBinding::class.java)

    /**
     * viewModels() keeps the view model for this fragment, so it outlives a configuration change.
     */
    private val viewModel: BookmarkListViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Effects are collected apart from the state. The when covers each Effect subtype, so a
        // new one needs a branch here.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is BookmarkListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                BookmarkListContract.Effect.Finish -> navigateBack()
                is BookmarkListContract.Effect.NavigateToRecipe -> navigation.navigate(Route.RecipeDetails(effect.recipe.id))
            }
        }
    }
}
