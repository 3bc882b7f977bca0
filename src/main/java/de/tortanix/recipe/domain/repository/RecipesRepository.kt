/*
 * Declares the recipe data contract, combining the Repository, RemoteDataRepository and
 * LocalDataRepository interfaces into one type. Every operation is a suspend function that returns
 * a Flow of Outcome, so callers collect either data or an Error over time rather than getting a
 * single return value. Bookmark ids are also exposed as a StateFlow for observers that only need
 * the current list.
 */
package de.tortanix.recipe.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RecipesRepository : Repository,
    RemoteDataRepository,
    LocalDataRepository {

    /**
     * As a StateFlow it always holds a current list, and collectors get that value at once and
     * then every change. Both bookmark use cases in this document read it directly.
     */
    val bookmarkListState: StateFlow<List<String>>

    /**
     * Add and remove take separate typed contract requests, which BookmarkRecipeUseCase picks
     * between by subtype.
     */
    suspend fun addBookmark(
        request: BookmarkContracts.AddBookmark.Request
    ): Flow<Outcome<BookmarkContracts.AddBookmark.Response, Error>>

    suspend fun removeBookmark(
        request: BookmarkContracts.RemoveBookmark.Request
    ): Flow<Outcome<BookmarkContracts.RemoveBookmark.Response, Error>>

    suspend fun getBookmarkList(
        request: Request
    ): Flow<Outcome<List<Recipe>, Error>>

    suspend fun getBookmarkIdList(
        request: Request
    ): Flow<Outcome<List<String>, Error>>

    suspend fun migrateBookmark(
        id: String
    ): Flow<Outcome<Recipe, Error>>

    suspend fun getHighlightList(
        request: Request
    ): Flow<Outcome<List<Recipe>, Error>>

    suspend fun getByCategory(
        request: RequestById
    ): Flow<Outcome<List<Recipe>, Error>>

    suspend fun getById(
        request: RequestById
    ): Flow<Outcome<Recipe, Error>>
}
