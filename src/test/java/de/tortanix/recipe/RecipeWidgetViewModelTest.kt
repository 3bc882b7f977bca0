/*
 * Drives RecipeWidgetViewModel over a real RecipesRepositoryImpl, an in-memory Room database and a
 * BackendServer, with analytics and profiling replaced by objects that do nothing. setUp points
 * Dispatchers.Main at an unconfined test dispatcher and then starts the server and resets the
 * client, and tearDown undoes all three. The test waits for a loaded, visible widget state showing
 * the highlight, clicks the action, waits for the bookmarked icon and checks that the bookmark ids
 * stored in the database are exactly 601.
 */
package de.tortanix.recipe

import androidx.room.Room
import backend.BackendServer
import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.Screen
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.DataVault
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.recipe.data.api.RecipeApi
import de.tortanix.recipe.data.datasource.RecipeLocalDataSource
import de.tortanix.recipe.data.datasource.RecipeRemoteDataSource
import de.tortanix.recipe.data.repository.RecipesRepositoryImpl
import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarkIdsUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeHighlightsUseCase
import de.tortanix.recipe.feature.R
import de.tortanix.recipe.feature.RecipeEventLogger
import de.tortanix.recipe.feature.widget.RecipeWidgetContract
import de.tortanix.recipe.feature.widget.RecipeWidgetViewModel
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Home recipe widget: the current highlight the server serves, bookmarked from the widget into the
 * database.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RecipeWidgetViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * Main-thread queries are allowed because the bookmark DAO is also read from the test thread
     * inside runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).allowMainThreadQueries().build()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )

    @Before
    fun setUp() {
        // With an unconfined main dispatcher, coroutines the view model launches on Main start at
        // once on the calling thread, with no looper to drive.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server.start()
        runBlocking { client.reset() }
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
        Dispatchers.resetMain()
    }

    @Test
    fun showsTheHighlightAndBookmarksIt() {
        val repository = RecipesRepositoryImpl(
            GlobalScope,
            RecipeLocalDataSource(GlobalScope, db.recipeDao(), db.recipeHighlightDao(), db.recipeBoomarkDao()),
            RecipeRemoteDataSource(RecipeApi(client)),
        )
        val viewModel = RecipeWidgetViewModel(
            GetRecipeHighlightsUseCase(repository),
            GetRecipeBookmarkIdsUseCase(repository),
            BookmarkRecipeUseCase(repository),
            RecipeEventLogger(NoAnalytics),
        )
        // settled skips loading states, so the assertions run on the first loaded state that is
        // visible.
        val state = viewModel.settled { it.isVisible }
        assertEquals("Spaghetti with tomato sauce".toUiText(), state.name)
        // The outlined bookmark icon shows the recipe is not bookmarked yet.
        assertEquals(R.drawable.ic_recipe_bookmark_border.toUiImage(), state.actionButton)

        viewModel.setEvent(RecipeWidgetContract.Action.ClickAction)
        // The filled icon appears once the click has stored the bookmark, which is why the
        // database can be read right after.
        viewModel.settled { it.actionButton == R.drawable.ic_recipe_bookmark.toUiImage() }
        assertEquals(listOf("601"), runBlocking { db.recipeBoomarkDao().getAllIds() })
    }

    private fun RecipeWidgetViewModel.settled(predicate: (RecipeWidgetContract.State) -> Boolean) = runBlocking {
        // Blocks for up to 60 s until the state is not loading and matches predicate, then returns
        // that state.
        withTimeout(60_000) { state.first { !it.isLoading && predicate(it) } }
    }

    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }

    /**
     * Gives RecipeEventLogger an AnalyticsRepository that reports analytics as disabled and drops
     * every event and screen.
     */
    private object NoAnalytics : AnalyticsRepository {
        override suspend fun enable(value: Boolean) = Unit
        override suspend fun isEnabled() = false
        override suspend fun init() = Unit
        override fun dispatch(event: Event) = Unit
        override fun dispatch(screen: Screen) = Unit
    }
}
