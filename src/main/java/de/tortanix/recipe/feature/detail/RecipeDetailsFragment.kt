/*
 * Hosts the recipe details screen. setupBinding wires the toolbar back button and forwards every
 * view action to the view model. registerUiStates renders each new state, and registerEvents
 * reacts to effects with messages, section switches or navigation.
 */
package de.tortanix.recipe.feature.detail

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.recipe.feature.databinding.ContentRecipeDetailBinding
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Recipe Details")
class RecipeDetailsFragment : Hilt_RecipeDetailsFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentRecipeDetailBinding::class.java)

    private val viewModel: RecipeDetailsViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        // The toolbar's navigation icon leaves the screen the same way the Finish effect does.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Ingredient and instruction effects only switch the visible section in place. Message and
        // finish effects go to the base fragment's helpers.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is RecipeDetailsContract.Effect.DisplayMessage -> sendMessage(effect.message)
                RecipeDetailsContract.Effect.Finish -> navigateBack()
                RecipeDetailsContract.Effect.NavigateToIngredients -> viewBinding.showIngredients()
                RecipeDetailsContract.Effect.NavigateToInstructions -> viewBinding.showInstructions()
                // Opens the shopping list route and then also closes the details screen.
                RecipeDetailsContract.Effect.NavigateToShoppingList -> {
                    navigation.navigate(Route.HomeShoppingList)
                    navigateBack()
                }
            }
        }
    }
}
