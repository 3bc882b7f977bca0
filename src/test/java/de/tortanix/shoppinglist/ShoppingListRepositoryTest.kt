/*
 * Checks the shopping-list repository against an in-memory Room database created on the test
 * application's context. A helper connects one list data source to both the default repository and
 * the lists repository, and adds an items repository over the item DAO, so every call works on the
 * same tables. Each write is run to the last outcome its flow emits before anything is read back.
 * Reads go through a newly built repository, so assertions check what that repository loads from
 * the database. The database is closed after each test.
 */
package de.tortanix.shoppinglist

import androidx.room.Room
import de.tortanix.bela.data.AppDb
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.shoppinglist.data.datasource.ListItemLocalDataSource
import de.tortanix.shoppinglist.data.datasource.ListLocalDataSource
import de.tortanix.shoppinglist.data.repository.DefaultShoppingListRepositoryImpl
import de.tortanix.shoppinglist.data.repository.ShoppingListItemsRepositoryImpl
import de.tortanix.shoppinglist.data.repository.ShoppingListsRepositoryImpl
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.ItemMovement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J46: shopping-list items persist in the app database; add, merge, toggle, move and clear rules.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListRepositoryTest {
    /**
     * allowMainThreadQueries lets the runBlocking calls below run DAO queries on the test thread;
     * the database exists only until tearDown closes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java)
        .allowMainThreadQueries().build()

    /**
     * Builds a new repository on each call; the one ListLocalDataSource instance is passed in
     * directly and also wrapped in ShoppingListsRepositoryImpl.
     */
    private fun repository(): DefaultShoppingListRepositoryImpl {
        val lists = ListLocalDataSource(db.shoppingListDao())
        return DefaultShoppingListRepositoryImpl(
            lists,
            ShoppingListsRepositoryImpl(lists),
            ShoppingListItemsRepositoryImpl(ListItemLocalDataSource(db.shoppingListItemDao()))
        )
    }

    /**
     * Blocks until the flow completes and returns its final outcome, so earlier emissions are
     * skipped; a flow that never completes would hang here.
     */
    private fun <T> Flow<Outcome<T, *>>.result() = runBlocking { last() }

    /**
     * Casts the last load outcome to Success, so a failed load throws ClassCastException rather
     * than yielding a list to compare.
     */
    private fun stored(): List<Item> =
        (repository().let { runBlocking { it.getItems(Request.load()).last() } } as Outcome.Success).data

    @After
    fun tearDown() = db.close()

    @Test
    fun itemsPersistAndFollowTheListRules() = runBlocking {
        val repository = repository()
        val milk = Item(name = "Milk", productId = "p-1")
        val bread = Item(name = "Bread")
        assertTrue(repository.addItems(listOf(milk, bread)).result() is Outcome.Success)
        // adding an item that is already there replaces it instead of adding a second row
        repository.addItem(milk.copy(prefix = "2")).result()
        // Re-adding Milk with prefix 2 still leaves two rows, and Milk keeps its place ahead of
        // Bread.
        assertEquals(listOf("Milk" to "2", "Bread" to null), stored().map { it.name to it.prefix })
        // The copy carries productId p-1 over, and the replacement row still holds it.
        assertEquals("p-1", stored().first().productId)

        // a checked item goes behind the unchecked ones
        repository.toggleItem(milk).result()
        // Toggling moves Milk from index 0 to index 1, behind the unchecked Bread.
        assertEquals(listOf("Bread" to false, "Milk" to true), stored().map { it.name to it.isChecked })

        // moving into the checked part checks the item
        repository.moveItem(ItemMovement(0, 1, true)).result()
        assertEquals(listOf(true, true), stored().map { it.isChecked })
        // The orders are renumbered as 0 and 1 after the move.
        assertEquals(listOf(0, 1), stored().map { it.order })

        // Passing an empty list to updateItems leaves no stored items.
        repository.updateItems(emptyList()).result()
        assertEquals(emptyList<Item>(), stored())
    }
}
