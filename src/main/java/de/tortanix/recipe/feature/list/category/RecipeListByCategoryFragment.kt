/*
 * Shows the recipes of one category. It passes view events from the category binding to
 * RecipeListByCategoryByCategoryViewModel and renders its states through setState. It turns
 * RecipeListContract effects into a message, leaving the screen, or opening the bookmark list or a
 * recipe's details.
 */
package de.tortanix.recipe.feature.list.category

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.recipe.feature.list.RecipeListContract
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewCardsBinding

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Recipe Category")
class RecipeListByCategoryFragment : Hilt_RecipeListByCategoryFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentRecyclerViewCardsBinding::class.java)

    /**
     * viewModels() keeps the view model for this fragment, so it outlives a configuration change.
     */
    private val viewModel: RecipeListByCategoryByCategoryViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Search, pull-to-refresh and the RecipeAdapter all report through viewModel::onEvent.
        viewBinding.setup(viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Each state sets the title, loading, empty view and items in one pass.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is RecipeListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                RecipeListContract.Effect.Finish -> navigateBack()
                // Unlike the bookmark screen, this one can open the bookmark list.
                RecipeListContract.Effect.NavigateToBookmarks -> navigation.navigate(Route.RecipesBookmarkList)
                is RecipeListContract.Effect.NavigateToRecipe -> navigation.navigate(Route.RecipeDetails(effect.recipe.id))
            }
        }
    }
}
