/*
 * Runs the recipes page of the bottom menu on three view models. The recipe list and the category
 * list belong to this fragment, and the featured-recipe widget belongs to the activity.
 * setupBinding routes the views' actions to all three, registerUiStates renders the category and
 * widget states, and registerEvents turns their effects into messages and navigation. The recipe
 * list's state is never rendered here; only its effects are used.
 */
package de.tortanix.bela.presentation.main

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.main.feature.MainAppBar
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bela.whitelabel.databinding.ContentMainRecipesBinding
import de.tortanix.recipe.feature.category.list.CategoryListContract
import de.tortanix.recipe.feature.category.list.CategoryListViewModel
import de.tortanix.recipe.feature.list.RecipeListContract
import de.tortanix.recipe.feature.list.RecipeListViewModel
import de.tortanix.recipe.feature.widget.RecipeWidgetContract
import de.tortanix.recipe.feature.widget.RecipeWidgetViewModel
import de.tortanix.recipe.feature.widget.setState
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/**
 * The recipes page of the bottom menu: the featured recipe, the way to the bookmarks and the recipe
 * categories.
 */
@TrackingScreen(screenName = "Recipes")
@AndroidEntryPoint(MainPageFragment::class)
class MainRecipesFragment : Hilt_MainRecipesFragment<MainAppBar>() {

    override val viewBinding: ContentMainRecipesBinding by DialogFragmentViewBindingDelegate(ContentMainRecipesBinding::class.java)

    private val recipeListViewModel by viewModels<RecipeListViewModel>()
    private val categoryListViewModel by viewModels<CategoryListViewModel>()
    /**
     * Scoped to the activity, so other pages that ask for the widget view model share its state
     * and actions.
     */
    private val recipeWidgetViewModel by sharedViewModels<RecipeWidgetViewModel>()

    /**
     * Because this is a MainAppBar, the base class hands it to the main view model in
     * setupBinding.
     */
    override val toolbar: MainAppBar get() = viewBinding.appbar

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(
            recipeListViewModel::setEvent,
            categoryListViewModel::setEvent,
            recipeWidgetViewModel::setEvent,
        )
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(categoryListViewModel.state) {
            viewBinding.setState(it)
        }
        // The widget has its own setState, fed from the widget view model rather than from the
        // category state.
        collectLatestLifecycleFlow(recipeWidgetViewModel.state) {
            viewBinding.recipeWidget setState it
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(recipeListViewModel.effects) { effect ->
            when (effect) {
                is RecipeListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                // A Finish from the recipe list is ignored, so this page is not closed on it.
                RecipeListContract.Effect.Finish -> Unit
                RecipeListContract.Effect.NavigateToBookmarks -> navigation.navigate(Route.RecipesBookmarkList)
                is RecipeListContract.Effect.NavigateToRecipe -> navigation.navigate(Route.RecipeDetails(effect.recipe.id))
            }
        }
        // NavigateToCategory opens the category's details by its id, and a Finish is ignored, as
        // for the recipe list.
        collectLifecycleFlow(categoryListViewModel.effects) { effect ->
            when (effect) {
                is CategoryListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                CategoryListContract.Effect.Finish -> Unit
                is CategoryListContract.Effect.NavigateToCategory ->
                    navigation.navigate(Route.RecipeCategoryDetails(effect.category.id))
            }
        }
        // The widget's recipe and the list's recipes open the same RecipeDetails route by recipe
        // id.
        collectLifecycleFlow(recipeWidgetViewModel.effects) { effect ->
            when (effect) {
                is RecipeWidgetContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is RecipeWidgetContract.Effect.NavigateToRecipe -> navigation.navigate(Route.RecipeDetails(effect.recipe.id))
            }
        }
    }
}
