/*
 * UI tests that start MainActivity through AppRunner, with StandInRule applied to each test, and
 * drive the recipe screens by clicking views and searching. After each action they call
 * AppRunner.settle before reading the screen. Helpers find visible text recursively through view
 * trees and pick a list row by its text. The tests check the recipes page, search inside a
 * category, bookmarks, the move to the shopping list, and ingredients written to the app's
 * shopping-list database.
 */
package de.tortanix.recipe.feature

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.navigation.Route
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.recipe.feature.detail.RecipeDetailsFragment
import de.tortanix.recipe.feature.list.bookmark.BookmarkListFragment
import de.tortanix.recipe.feature.list.category.RecipeListByCategoryFragment
import de.tortanix.shoppinglist.data.datasource.ListItemLocalDataSource
import de.tortanix.shoppinglist.data.datasource.ListLocalDataSource
import de.tortanix.shoppinglist.data.repository.DefaultShoppingListRepositoryImpl
import de.tortanix.shoppinglist.data.repository.ShoppingListItemsRepositoryImpl
import de.tortanix.shoppinglist.data.repository.ShoppingListsRepositoryImpl
import de.tortanix.shoppinglist.domain.model.Item
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J38-J41: the recipes page from the bottom menu, a category's recipes with search and bookmark, the
 * bookmarks, and a recipe's ingredients added to the shopping list, in the running app against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeScreensTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * Starts the app from the launcher intent and opens the recipes page from the bottom menu
     * before returning the activity.
     */
    private fun openRecipesPage(): MainActivity {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        activity.findViewById<View>(R.id.nav_home_recipes).performClick()
        AppRunner.settle { AppRunner.describe(activity) }
        return activity
    }

    /**
     * Clicks the category row showing name and returns the view of the
     * RecipeListByCategoryFragment that is shown afterwards.
     */
    private fun openCategory(activity: MainActivity, name: String): View {
        activity.findViewById<ViewGroup>(R.id.recyclerView).rowWith(name).performClick()
        AppRunner.settle { AppRunner.describe(activity) }
        return AppRunner.shown<RecipeListByCategoryFragment>(activity).requireView()
    }

    private fun search(activity: MainActivity, root: View, query: String) {
        // The SearchView comes from the toolbar menu's search item. De-iconifying it expands it,
        // and setQuery with submit true runs the search straight away.
        val searchView = root.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        searchView.isIconified = false
        searchView.setQuery(query, true)
        AppRunner.settle { AppRunner.describe(activity) }
    }

    /**
     * Collects the text of every TextView in the tree depth-first, hidden ones included. It only
     * feeds failure messages.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first direct child that shows text anywhere inside it. If no child does, first
     * throws NoSuchElementException.
     */
    private fun ViewGroup.rowWith(text: String): View =
        (0 until childCount).map(::getChildAt).first { it.hasText(text) }

    /**
     * Matches only TextViews that are shown and whose text equals text exactly, so hidden or
     * partly matching views do not count.
     */
    private fun View.hasText(text: String): Boolean = when (this) {
        is TextView -> isShown && this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).hasText(text) }
        else -> false
    }

    @Test
    fun theBottomMenuOpensTheRecipesPageWithCategoriesAndTheFeaturedRecipe() {
        val activity = openRecipesPage()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        assertEquals(R.id.nav_home_recipes, navHost.navController.currentDestination?.id)
        val shown = AppRunner.describe(activity)
        // The describe output serves as the failure message. The page must show all three
        // categories and the featured recipe.
        assertTrue(shown.toString(), shown.containsAll(listOf("MaterialTextView: Desserts", "MaterialTextView: Pasta", "MaterialTextView: Soups")))
        assertTrue(shown.toString(), shown.contains("MaterialTextView: Spaghetti with tomato sauce"))
    }

    @Test
    fun aSearchFindsARecipeOfTheCategoryAndAnUnknownTermShowsTheEmptySearch() {
        val activity = openRecipesPage()
        val root = openCategory(activity, "Pasta")
        assertTrue(texts(root).toString(), root.hasText("Spaghetti with tomato sauce") && root.hasText("Penne with pesto"))
        // Without the item animator, rows removed by a search are not kept as animating children
        // that hasText could still find.
        root.findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null

        search(activity, root, "pesto")
        assertTrue(root.hasText("Penne with pesto"))
        assertFalse(root.hasText("Spaghetti with tomato sauce"))

        search(activity, root, "lasagne")
        assertFalse(root.hasText("Penne with pesto"))
        // An unknown term leaves no recipe row, and the empty-search text is shown in their place.
        assertTrue(root.hasText("No recipe matches your search."))
    }

    @Test
    fun aBookmarkedRecipeIsListedUnderTheBookmarks() {
        val activity = openRecipesPage()
        val root = openCategory(activity, "Pasta")
        // Clicks the action button inside the pesto row, which bookmarks only that recipe.
        root.findViewById<ViewGroup>(R.id.recyclerView).rowWith("Penne with pesto")
            .findViewById<View>(R.id.imageButtonAction).performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        activity.findViewById<View>(R.id.buttonBookmarks).performClick()
        AppRunner.settle { AppRunner.describe(activity) }
        val bookmarks = AppRunner.shown<BookmarkListFragment>(activity).requireView()
        assertTrue(bookmarks.hasText("Penne with pesto"))
        // The bookmarks list shows only the recipe that was bookmarked, not the other recipe of
        // the category.
        assertFalse(bookmarks.hasText("Spaghetti with tomato sauce"))
    }

    @Test
    fun shoppingListInARecipeOfACategoryShowsTheShoppingList() {
        val activity = openRecipesPage()
        AppRunner.click(openCategory(activity, "Pasta").findViewById<ViewGroup>(R.id.recyclerView).rowWith("Penne with pesto"))
        AppRunner.settle { AppRunner.describe(activity) }
        AppRunner.shown<RecipeDetailsFragment>(activity).requireView().findViewById<View>(R.id.button_shoppingList).performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.nav_home_shopping_list, navHost.navController.currentDestination?.id)
        // Moving to the shopping list must also remove the category list and recipe details
        // fragments from the fragment manager.
        assertFalse(activity.supportFragmentManager.fragments.any { it is RecipeListByCategoryFragment || it is RecipeDetailsFragment })
    }

    @Test
    fun theIngredientsOfARecipeGoToTheShoppingList() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        // Navigates straight to the details of recipe 601 instead of going through the recipes
        // page.
        AppRunner.navigate(activity, Route.RecipeDetails("601"))
        val root = AppRunner.shown<RecipeDetailsFragment>(activity).requireView()
        assertTrue(texts(root).toString(), root.hasText("Tomatoes") && root.hasText("800 g"))

        // Clicks the add-items button on the recipe details page; the next lines read the
        // shopping-list items back from the database.
        root.findViewById<View>(R.id.button_addItems).performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        // Opens the app's on-disk "app.db" separately to read what the screen wrote, and closes it
        // before asserting.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java, "app.db").build()
        val lists = ListLocalDataSource(db.shoppingListDao())
        val repository = DefaultShoppingListRepositoryImpl(
            lists,
            ShoppingListsRepositoryImpl(lists),
            ShoppingListItemsRepositoryImpl(ListItemLocalDataSource(db.shoppingListItemDao()))
        )
        // Takes the last outcome of the items flow and casts it to Success; the cast fails the
        // test if loading ended otherwise.
        val items = (runBlocking { repository.getItems(Request.load()).last() } as Outcome.Success<List<Item>>).data
        db.close()
        // containsAll lets the list hold other items too. Amounts are compared as doubles, so 800
        // g must be stored as 800.0 with unit "g".
        assertTrue(
            items.map { Triple(it.name, it.amount, it.unit) }.containsAll(
                listOf(Triple("Tomatoes", 800.0, "g"), Triple("Olive oil", 2.0, "tbsp"), Triple("Spaghetti", 400.0, "g"))
            )
        )
    }
}
