/*
 * Serves recipes by building GetDataUseCase flows from small inner DataInterface adapters, each
 * pairing a local and a remote source call with an outdated check and a save step. Bookmark
 * changes run through ExecutionUseCase subclasses that write to the local source. On success they
 * re-read the bookmark ids and push them into _bookmarkListState, which backs the shared
 * bookmarkListState. That state is first filled when stateIn starts collecting, which runs
 * getBookmarkIdList once. Both sync and clear only clear the local data source.
 */
package de.tortanix.recipe.data.repository

import de.tortanix.api.internal.Migration
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.Result
import de.tortanix.data.data
import de.tortanix.data.flow.execute.ExecutionUseCase
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.interfaces.DataInterfaceDelegate
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.log.Log
import de.tortanix.recipe.data.datasource.RecipeLocalDataSource
import de.tortanix.recipe.data.datasource.RecipeRemoteDataSource
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import de.tortanix.recipe.domain.repository.RecipesRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@Singleton
class RecipesRepositoryImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    private val localDataSource: RecipeLocalDataSource,
    private val remoteDataSource: RecipeRemoteDataSource
) : RecipesRepository {

    /**
     * Backing list of bookmarked recipe ids; it starts empty and is written only through
     * updateBookmarks.
     */
    private val _bookmarkListState = MutableStateFlow<List<String>>(emptyList())

    // Loading the bookmark ids on start fills the state through updateBookmarks
    override val bookmarkListState: StateFlow<List<String>> = _bookmarkListState.onStart {
        // SharingStarted.Eagerly starts this collection in externalScope as soon as the singleton
        // is built, not when the first subscriber arrives.
        getBookmarkIdList(Request.load()).collect()
    }.stateIn(externalScope, SharingStarted.Eagerly, emptyList())

    private fun updateBookmarks(ids: List<String>) {
        // The lambda ignores the previous value, so the list is replaced wholesale; an equal list
        // emits nothing new because StateFlow skips equal values.
        _bookmarkListState.update { ids }
    }

    /**
     * Each call builds a fresh use case whose local and remote adapters are bound to request.id.
     */
    override suspend fun getById(request: RequestById) = GetDataUseCase(
        ListInterface(request.id)
    ).getFlow(request)

    private inner class ListInterface(id: String) : DataInterfaceDelegate<Recipe>(
        remote = RemoteFilterByIdInterface(id),
        local = LocalFilterByIdInterface(id)
    )

    private inner class LocalFilterByIdInterface(private val id: String) : LocalDataInterface<Recipe> {
        // A cached recipe is never treated as outdated, so whether the remote is asked depends
        // only on GetDataUseCase and the request.
        override suspend fun isOutdated(data: Recipe) = false

        override suspend fun getLocalData() = localDataSource.getById(id)
    }

    private open inner class RemoteFilterByIdInterface(private val id: String) : RemoteDataInterface<Recipe> {
        override suspend fun getRemoteData(): Result<Recipe, Error> {
            return remoteDataSource.getById(id)
        }

        /**
         * Saving is a no-op, so a recipe fetched remotely by id is not written to the local cache
         * here.
         */
        override suspend fun save(data: Recipe) = Unit
    }

    override suspend fun getByCategory(request: RequestById): Flow<Outcome<List<Recipe>, Error>> {
        return GetDataUseCase(
            FilterByCategoryInterface(request.id)
        ).getFlow(request)
    }

    inner class FilterByCategoryInterface(val id: String) : DataInterface<List<Recipe>> {
        // Also outdated when every cached recipe is featured, an empty list included
        override suspend fun isOutdated(data: List<Recipe>) :Boolean {
            // The local source's check runs first. For example, a fresh cached list of two recipes
            // with one not featured counts as current, while the same list with both featured
            // forces a refresh.
            return localDataSource.isOutdated(data) || data.isEmpty() || data.all { it.isFeatured }
        }

        override suspend fun getLocalData(): Result<List<Recipe>, Error> {
            return localDataSource.getListByCategoryId(id)
        }

        override suspend fun getRemoteData(): Result<List<Recipe>, Error> {
            return remoteDataSource.getListByCategoryId(id)
        }

        override suspend fun save(data: List<Recipe>) {
            // Stored under the same category id that getLocalData reads back.
            localDataSource.saveCategory(id, data)
        }
    }

    override suspend fun getHighlightList(request: Request) = GetDataUseCase(
        HighlightInterface()
    ).getFlow(request)

    private inner class HighlightInterface : DataInterface<List<Recipe>> {

        override suspend fun getLocalData() = localDataSource.getHighlightList()

        // Unlike the category adapter, an empty or all-featured highlight list counts as outdated
        // only if the local source says so.
        override suspend fun isOutdated(data: List<Recipe>) = localDataSource.isOutdated(data)

        override suspend fun getRemoteData() = remoteDataSource.getHighlightList()

        override suspend fun save(data: List<Recipe>) {
            localDataSource.save(data)
        }
    }

    override suspend fun getBookmarkIdList(request: Request): Flow<Outcome<List<String>, Error>> {
        return GetDataUseCase(
            BookmarkIdsInterface()
        ).getFlow(request).onEach {
            // Outcomes whose data is null leave the state unchanged, and every outcome that
            // carries a list replaces it.
            it.data?.let { list -> updateBookmarks(list) }
        }
    }

    private inner class BookmarkIdsInterface : DataInterface<List<String>> {
        /**
         * Bookmark ids exist only locally: the remote read repeats the local read, saving does
         * nothing and the data is never outdated.
         */
        override suspend fun isOutdated(data: List<String>) = false

        override suspend fun getLocalData() = localDataSource.getBookmarkIds()

        override suspend fun getRemoteData() = getLocalData()

        override suspend fun save(data: List<String>) = Unit
    }

    override suspend fun getBookmarkList(request: Request): Flow<Outcome<List<Recipe>, Error>> {
        return GetDataUseCase(
            BookmarksInterface()
        ).getFlow(request)
    }

    private inner class BookmarksInterface : DataInterface<List<Recipe>> {

        /**
         * Same local-only setup as the id adapter, but it returns full recipes.
         */
        override suspend fun isOutdated(data: List<Recipe>) = false

        override suspend fun getLocalData() = localDataSource.getBookmarks()

        override suspend fun getRemoteData() = getLocalData()

        override suspend fun save(data: List<Recipe>) = Unit
    }

    override suspend fun addBookmark(request: BookmarkContracts.AddBookmark.Request): Flow<Outcome<BookmarkContracts.AddBookmark.Response, Error>> {
        // Only a Success triggers the refresh; every outcome, including errors, still passes
        // downstream unchanged.
        return AddBookmarkUseCase(request).getFlow().onEach {
            if (it is Outcome.Success) {
                onBookmarksChanged()
            }
        }
    }

    private inner class AddBookmarkUseCase(private val request: BookmarkContracts.AddBookmark.Request) : ExecutionUseCase<BookmarkContracts.AddBookmark.Response>() {
        override suspend fun execute() = localDataSource.addBookmark(request)
    }

    override suspend fun removeBookmark(request: BookmarkContracts.RemoveBookmark.Request): Flow<Outcome<BookmarkContracts.RemoveBookmark.Response, Error>> {
        return RemoveBookmarkUseCase(request).getFlow().onEach {
            if (it is Outcome.Success) {
                onBookmarksChanged()
            }
        }
    }

    private inner class RemoveBookmarkUseCase(private val request: BookmarkContracts.RemoveBookmark.Request) : ExecutionUseCase<BookmarkContracts.RemoveBookmark.Response>() {
        override suspend fun execute() = localDataSource.removeBookmark(request)
    }

    /**
     * Reads the ids straight from the local source, not through GetDataUseCase; on a failed read
     * the state keeps its previous list.
     */
    private suspend fun onBookmarksChanged() {
        localDataSource.getBookmarkIds().also {
            if (it is Result.Success) {
                updateBookmarks(it.value)
            }
        }
    }

    override suspend fun sync() {
        // Syncing currently does no remote work; it only clears local data.
        clear()
    }

    override suspend fun clear() {
        localDataSource.clear()
    }

    @Migration
    override suspend fun migrateBookmark(id: String): Flow<Outcome<Recipe, Error>> {
        // Like add and remove, a successful migration refreshes the bookmark id state.
        return MigrateBookmarkUseCase(id).getFlow().onEach {
            if (it is Outcome.Success) {
                onBookmarksChanged()
            }
        }
    }

    @Migration
    inner class MigrateBookmarkUseCase(private val id: String) : ExecutionUseCase<Recipe>() {
        override suspend fun execute() : Result<Recipe, Error> {
            Log.debug(this) { "Migrate recipe with id $id" }
            // The remote lookup uses the migration id, which may differ from the returned recipe's
            // id.
            return remoteDataSource.getByMigrationId(id)
        }

        /**
         * The recipe is saved before it is bookmarked, and the result of addBookmark is not
         * checked.
         */
        override suspend fun onSuccess(result: Recipe) {
            Log.debug(this) { "Migration: Retrieved recipe: $result" }
            localDataSource.save(listOf(result))
            // The bookmark uses result.id, the id the recipe is stored under, not the migration id
            // passed in.
            localDataSource.addBookmark(BookmarkContracts.AddBookmark.Request(result.id))
        }
    }
}
