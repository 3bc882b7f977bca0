/*
 * Wires and renders the recipes page's views. setup connects pull-to-refresh, the featured-recipe
 * widget, the bookmarks button and the category list to three action callbacks, and setState draws
 * one category list state. setup must run first, because setState reaches the list only through
 * the adapter that setup installs.
 */
package de.tortanix.bela.presentation.main

import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.bela.whitelabel.databinding.ContentMainRecipesBinding
import de.tortanix.recipe.feature.category.list.CategoryAdapter
import de.tortanix.recipe.feature.category.list.CategoryListContract
import de.tortanix.recipe.feature.list.RecipeListContract
import de.tortanix.recipe.feature.widget.RecipeWidgetContract
import de.tortanix.recipe.feature.widget.setup
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.view.setState

internal fun ContentMainRecipesBinding.setup(
    recipeListEvent: (RecipeListContract.Action) -> Unit,
    categoryListEvent: (CategoryListContract.Action) -> Unit,
    recipeWidgetEvent: (RecipeWidgetContract.Action) -> Unit,
) {
    // One pull-to-refresh reloads the categories and the featured recipe.
    swipeRefreshLayout.setOnRefreshListener {
        categoryListEvent(CategoryListContract.Action.Refresh)
        recipeWidgetEvent(RecipeWidgetContract.Action.Refresh)
        // Stops the refresh indicator as soon as both actions are sent, without waiting for any
        // new state.
        swipeRefreshLayout.stop()
    }
    recipeWidget.setup(recipeWidgetEvent)
    buttonBookmarks.setOnClickListener { recipeListEvent(RecipeListContract.Action.ClickBookmarks) }
    recyclerView.layoutManager = LinearLayoutManager(root.context)
    // setState below finds this adapter by its type; without it the category items are dropped.
    recyclerView.adapter = CategoryAdapter(categoryListEvent)
    recyclerView.emptyView = emptyView
}

internal fun ContentMainRecipesBinding.setState(state: CategoryListContract.State) {
    categoriesTitle.showWithText(state.title)
    emptyView.setState(state.emptyViewState)
    (recyclerView.adapter as? CategoryAdapter)?.update(state.items)
}
