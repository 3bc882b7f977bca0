/*
 * Connects the recipe details layout to the screen's contract. update folds a loaded recipe into
 * State. setup installs the menu, tabs, ingredient list and buttons and turns their clicks into
 * actions. setState writes a State back into the views. showIngredients and showInstructions
 * switch which of the two sections is visible.
 */
package de.tortanix.recipe.feature.detail

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.R
import de.tortanix.recipe.feature.bookmark.setBookmarked
import de.tortanix.recipe.feature.databinding.ContentRecipeDetailBinding
import de.tortanix.recipe.feature.detail.RecipeDetailsContract.Action
import de.tortanix.recipe.feature.detail.RecipeDetailsContract.State
import de.tortanix.recipe.feature.detail.ingredient.IngredientAdapter
import de.tortanix.recipe.feature.detail.ingredient.IngredientListContract
import de.tortanix.recipe.feature.detail.ingredient.toItems
import de.tortanix.recipe.feature.getInstructions
import de.tortanix.recipe.feature.getNumberOfServings
import de.tortanix.recipe.feature.getPhotographerText
import de.tortanix.recipe.feature.getPreparationTime
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible

/**
 * Until the recipe has loaded only the loading flag changes.
 */
internal fun State.update(recipe: Recipe?, bookmarked: Boolean, isLoading: Boolean): State =
    recipe?.let {
        // Every display field is rebuilt from the recipe, and the id is left as it was. A missing
        // teaser or image becomes null, and categories are reduced to their names.
        copy(
            title = recipe.name.toUiText(),
            teaser = recipe.teaser?.toUiText(),
            photographer = recipe.getPhotographerText(),
            image = recipe.imageUrl?.toUiImage(),
            categories = recipe.categories.map { it.name.toUiText() },
            numberOfServings = recipe.getNumberOfServings(),
            preparationTime = recipe.getPreparationTime(),
            ingredients = recipe.ingredients.toItems(),
            instructions = recipe.getInstructions(),
            isBookmarked = bookmarked,
            isLoading = isLoading,
        )
    } ?: copy(isLoading = isLoading)

/**
 * The first tab shows the ingredients, the second the instructions; the screen opens on the
 * ingredients.
 */
internal fun ContentRecipeDetailBinding.setup(onEvent: (Action) -> Unit) {
    // Only the bookmark item is consumed. Any other menu item returns false, so default handling
    // applies.
    appbar.inflateMenu(R.menu.menu_recipe_detail)
    appbar.setOnMenuItemClickListener { item ->
        if (item.itemId == R.id.action_bookmark) {
            onEvent(Action.ClickToggleBookmark)
            true
        } else false
    }
    // Tab order matters: the listener below maps position 0 to ingredients and any other position
    // to instructions.
    tabLayout.addTab(tabLayout.newTab().setText(R.string.recipe_ingredients))
    tabLayout.addTab(tabLayout.newTab().setText(R.string.recipe_instructions))
    // The listener is added after both tabs, so the automatic selection of the first tab sends no
    // action. Only later tab changes do, and reselecting the current tab does nothing.
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) =
            onEvent(if (tab.position == 0) Action.ClickViewIngredients else Action.ClickViewInstructions)

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
    ingredientsRecyclerView.layoutManager = LinearLayoutManager(root.context)
    // Row clicks arrive as an index and are forwarded unchanged as ClickIngredientAction. The
    // adapter's icon is set to the add-to-list drawable.
    ingredientsRecyclerView.adapter = IngredientAdapter { event ->
        when (event) {
            is IngredientListContract.Action.ClickItem -> onEvent(Action.ClickIngredientAction(event.index))
        }
    }.apply { icon = R.drawable.ic_recipe_add_to_list.toUiImage() }
    buttonAddItems.setOnClickListener { onEvent(Action.ClickIngredientListAction) }
    buttonShoppingList.setOnClickListener { onEvent(Action.ClickShoppingList) }
    // Starts on the ingredients section, matching the first tab.
    showIngredients()
}

internal fun ContentRecipeDetailBinding.setState(state: State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    // The lookup is null-safe, so a menu without the bookmark item just skips the icon update.
    appbar.toolbar.menu.findItem(R.id.action_bookmark)?.setBookmarked(state.isBookmarked)
    headerImageView.setImage(state.image)
    headerTitle.showWithText(state.title)
    headerTeaser.showWithText(state.teaser)
    headerPhotographer.showWithText(state.photographer)
    // Chips are cleared before being added, so repeated renders replace the categories instead of
    // appending duplicates.
    headerChipGroup.removeAllViews()
    state.categories.forEach { category ->
        headerChipGroup.addView(Chip(root.context).apply { text = category.toString(context) })
    }
    numberOfServings.showWithText(state.numberOfServings)
    preparationTime.showWithText(state.preparationTime)
    (ingredientsRecyclerView.adapter as? IngredientAdapter)?.update(state.ingredients)
    instructions.showWithText(state.instructions)
}

internal fun ContentRecipeDetailBinding.showIngredients() {
    ingredientsLayout.setVisible(true)
    instructionsLayout.setVisible(false)
}

internal fun ContentRecipeDetailBinding.showInstructions() {
    ingredientsLayout.setVisible(false)
    instructionsLayout.setVisible(true)
}
