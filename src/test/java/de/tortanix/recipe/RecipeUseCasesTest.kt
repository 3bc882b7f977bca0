/*
 * Exercises the recipe use cases on a real RecipesRepositoryImpl built over an in-memory Room
 * database and a RecipeApi that talks to a BackendServer. Each test builds repositories through
 * repository(), and all of them share one database and scope, so a bookmark written through one
 * instance can be read back through another. Use cases return flows of Outcome, and result takes
 * the first outcome that is not Progress, waiting up to 20 s. A final test captures the server's
 * request log to check the paging parameters of the categories call.
 */
package de.tortanix.recipe

import androidx.room.Room
import backend.BackendServer
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.DataVault
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.filter.hasMatchIn
import de.tortanix.recipe.data.api.RecipeApi
import de.tortanix.recipe.data.datasource.RecipeLocalDataSource
import de.tortanix.recipe.data.datasource.RecipeRemoteDataSource
import de.tortanix.recipe.data.repository.RecipesRepositoryImpl
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarksUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeHighlightsUseCase
import de.tortanix.recipe.domain.usecase.GetRecipesByCategoryUseCase
import de.tortanix.data.FilterRequest
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Recipes of a category with a search, the highlight, and bookmarks kept in the database, through the
 * real repository against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the others. tearDown cancels the scope
     * together with every repository using it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).build()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )

    /**
     * Each call builds a new repository and local data source over the same DAOs and scope, so
     * state persisted in the database outlives the instance.
     */
    private fun repository() = RecipesRepositoryImpl(
        scope,
        RecipeLocalDataSource(scope, db.recipeDao(), db.recipeHighlightDao(), db.recipeBoomarkDao()),
        RecipeRemoteDataSource(RecipeApi(client)),
    )

    @Before
    fun setUp() = runBlocking {
        server.start()
        client.reset()
    }

    @After
    fun tearDown() {
        // The server is stopped first, then the scope is cancelled, and the database is closed
        // only after that, once no repository work remains.
        server.stop()
        scope.cancel()
        db.close()
    }

    @Test
    fun searchNarrowsTheRecipesOfACategory() = runBlocking {
        val useCase = GetRecipesByCategoryUseCase(repository())
        // The lambda passed to the use case filters the loaded list; identity keeps every recipe.
        // The ids are sorted because the test does not rely on the order the server returns.
        val all = useCase(RequestById.load("701")) { it }.first { it !is Outcome.Progress }
        assertEquals(listOf("601", "603"), (all as Outcome.Success).data.map { it.id }.sorted())

        // hasMatchIn keeps only recipes whose name matches "pesto", so one of the two recipes in
        // the category is left.
        val found = useCase(RequestById.load("701")) { list -> list.filter { "pesto".hasMatchIn(it.name) } }
            .first { it !is Outcome.Progress }
        assertEquals(listOf("Penne with pesto"), (found as Outcome.Success).data.map { it.name })
    }

    @Test
    fun onlyACurrentHighlightIsServed() = runBlocking {
        // The server's data contains a single current highlight, recipe 601.
        val highlights = GetRecipeHighlightsUseCase(repository()).result(Request.load())
        assertEquals(listOf("601"), (highlights as Outcome.Success).data.map { it.id })
    }

    @Test
    fun bookmarkIsKeptInTheDatabaseUntilRemoved() = runBlocking {
        val recipes = repository()
        // The highlights are loaded before the bookmark is added; their result is not checked.
        GetRecipeHighlightsUseCase(recipes).result(Request.load())
        val bookmark = BookmarkRecipeUseCase(recipes)
        assertEquals(
            Outcome.Success(BookmarkContracts.AddBookmark.Response),
            bookmark.result(BookmarkContracts.AddBookmark.Request("601"))
        )
        // The bookmark list flow may update after the use case has returned, so the test waits up
        // to 5 s for it to show exactly 601.
        withTimeout(5_000) { recipes.bookmarkListState.first { it == listOf("601") } }

        // A new repository instance still lists the bookmark, which shows that it came from the
        // database.
        val bookmarks = GetRecipeBookmarksUseCase(repository()).result(FilterRequest(Request.load()) { it })
        assertEquals(listOf("Spaghetti with tomato sauce"), (bookmarks as Outcome.Success).data.map { it.name })

        bookmark.result(BookmarkContracts.RemoveBookmark.Request("601"))
        // List equality compares elements only, so emptyList<Any>() equals an empty list of
        // recipes.
        assertEquals(
            Outcome.Success(emptyList<Any>()),
            GetRecipeBookmarksUseCase(repository()).result(FilterRequest(Request.load()) { it })
        )
    }

    @Test
    fun categoriesAreAskedForAsOnePage() = runBlocking {
        val requests = mutableListOf<String>()
        // Every request line the server logs is collected here for the assertion below.
        server.log = { requests += it }
        RecipeApi(client).getRecipeCategories()
        // The logged requests form the failure message. The trailing space in the expected prefix
        // makes per_page end at Int.MAX_VALUE, which asks for all categories as one page.
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /api/v3.0/recipes/categories?page=1&per_page=${Int.MAX_VALUE} ") })
    }

    /**
     * Waits up to 20 s and returns the first Outcome that is not Progress, whether it is a success
     * or an error.
     */
    private suspend fun <P : Any, R> ObservableOutcomeFlowUseCase<P, R>.result(params: P): Outcome<R, Error> =
        withTimeout(20_000) { invoke(params).first { it !is Outcome.Progress } }

    /**
     * Gives ProfilingRepository a Profiler with no headers and lifecycle calls that do nothing.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }
}
