/*
 * Keeps recipes, highlighted recipes and bookmarks in a local store reached through three DAOs.
 * Reads turn entities into domain recipes with RecipeEntityMapper and wrap them in Result, so a
 * null from a DAO or the mapper becomes Error.Data.NotFound. Writes go through InsertData, which
 * splits the recipes into entity lists: the recipe DAO gets the recipe, ingredient, instruction
 * and category rows, and the featured lists are upserted after it in a separate call. Creating the
 * instance starts a background purge of expired highlights, and nothing waits for that purge to
 * finish.
 */
package de.tortanix.recipe.data.datasource

import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.recipe.data.db.dao.RecipeBoomarkDao
import de.tortanix.recipe.data.db.dao.RecipeDao
import de.tortanix.recipe.data.db.dao.RecipeHighlightDao
import de.tortanix.recipe.data.mapper.InsertData
import de.tortanix.recipe.data.mapper.RecipeEntityMapper
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import java.time.LocalDateTime
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecipeLocalDataSource @Inject constructor(
    @ApplicationScope val externalScope: CoroutineScope,
    private val recipeDao: RecipeDao,
    private val featuredDao: RecipeHighlightDao,
    private val bookmarkDao: RecipeBoomarkDao
): LocalDataSource, RecipeDataSource {

    /**
     * Fixed at fourteen days and exposed through the LocalDataSource contract, so callers can read
     * the interval without knowing this class.
     */
    override val expirationInterval: Duration = 14.toDuration(DurationUnit.DAYS)

    init {
        // Purge expired highlights in the background
        externalScope.launch {
            // The purge runs on the injected application scope and is never joined, so a read made
            // right after construction can still see highlights that have expired.
            featuredDao.deleteExpired()
        }
    }

    override suspend fun getHighlightList(): Result<List<Recipe>, Error> {
        // Highlights are picked with the current time, so the same call can return different rows
        // as time passes.
        val highlightList = RecipeEntityMapper
            .mapToRecipeList(featuredDao.getByDate(LocalDateTime.now()))
        // A null from the mapper becomes NotFound, and any non-null list is a success, even an
        // empty one.
        return highlightList?.let { Result.Success(it) }
            ?: Result.Failure(Error.Data.NotFound)
    }

    override suspend fun getListByCategoryId(categoryId: String): Result<List<Recipe>, Error> {
        val data = RecipeEntityMapper
            .mapToRecipeList(recipeDao.getDetailsByCategoryId(categoryId))
        return data?.let { Result.Success(it) }
            ?: Result.Failure(Error.Data.NotFound)
    }

    override suspend fun getById(id: String): Result<Recipe, Error> {
        // When the DAO finds no row, the mapper is skipped and the result falls through to
        // NotFound.
        val recipe = recipeDao.getById(id)
            ?.let { RecipeEntityMapper.mapToRecipe(it) }
        return recipe?.let { Result.Success(it) }
            ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun getBookmarks(): Result<List<Recipe>, Error> {
        val data = RecipeEntityMapper
            .mapToRecipeList(bookmarkDao.getAll())
        return data?.let { Result.Success(it) }
            ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun getBookmarkIds(): Result<List<String>, Error> {
        // The IDs are returned as they come from the DAO, without mapping.
        val data = bookmarkDao.getAllIds()
        return data?.let { Result.Success(it) }
            ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun addBookmark(
        request: BookmarkContracts.AddBookmark.Request
    ): Result<BookmarkContracts.AddBookmark.Response, Error> {
        // The insert result is ignored, so this method returns Success unless the DAO throws.
        bookmarkDao.insert(request.id)
        return Result.Success(BookmarkContracts.AddBookmark.Response)
    }

    suspend fun removeBookmark(
        request: BookmarkContracts.RemoveBookmark.Request
    ): Result<BookmarkContracts.RemoveBookmark.Response, Error> {
        bookmarkDao.deleteById(request.id)
        return Result.Success(BookmarkContracts.RemoveBookmark.Response)
    }

    suspend fun saveCategory(
        id: String,
        recipes: List<Recipe>
    ) {
        val insertData = InsertData(recipes)
        // The category ID is passed together with every entity list, so the DAO receives the whole
        // set of rows for that category in a single call.
        recipeDao.updateCategory(
            categoryId = id,
            recipes = insertData.recipeEntityList,
            ingredients = insertData.ingredientEntityList,
            instructions = insertData.instructionEntityList,
            categories = insertData.categoryEntityList,
            recipeCategories = insertData.recipeCategoryEntityList,
        )
        // Featured rows are written in their own call after the recipe rows, so a failure here
        // leaves the recipe rows written.
        featuredDao.upsertList(insertData.featuredRecipeEntityList)
    }

    suspend fun save(recipes: List<Recipe>) {
        val insertData = InsertData(recipes)
        recipeDao.upsert(
            recipes = insertData.recipeEntityList,
            ingredients = insertData.ingredientEntityList,
            instructions = insertData.instructionEntityList,
            categories = insertData.categoryEntityList,
            recipeCategories = insertData.recipeCategoryEntityList,
        )
        featuredDao.upsertList(insertData.featuredRecipeEntityList)
    }

    @Deprecated(message = "Be careful. This clears all recipes")
    suspend fun updateAll(recipes: List<Recipe>) {
        val insertData = InsertData(recipes)
        // The deprecation message says this call clears all recipes, and the featured upsert below
        // still runs afterwards.
        recipeDao.updateAll(
            recipes = insertData.recipeEntityList,
            ingredients = insertData.ingredientEntityList,
            instructions = insertData.instructionEntityList,
            categories = insertData.categoryEntityList,
            recipeCategories = insertData.recipeCategoryEntityList,
        )
        featuredDao.upsertList(insertData.featuredRecipeEntityList)
    }

    // Outdated if the recipes themselves are outdated, otherwise if the local store is
    suspend fun isOutdated(data: List<Recipe>): Boolean =
        de.tortanix.recipe.data.datasource.isOutdated(data) || isOutdated()

    override suspend fun clear() {
        // Highlights are deleted first, then recipes.
        featuredDao.deleteAll()
        recipeDao.deleteAll()
    }

    /**
     * The result is whatever value the recipe DAO reports, passed through unchanged.
     */
    override suspend fun lastModified() = recipeDao.lastModified()

}
