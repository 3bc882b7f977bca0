/*
 * Serves recipe categories from the local database through RecipeCategoryDao, converting entities
 * to domain Category objects and back with the two mappers. Reads return Result, with a missing
 * row or a null mapped list becoming Error.Data.NotFound. save writes through updateAll, while
 * clear and lastModified feed the expiry checks of LocalDataSource.
 */
package de.tortanix.recipe.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.recipe.data.db.dao.RecipeCategoryDao
import de.tortanix.recipe.data.mapper.CategoryDomainMapper
import de.tortanix.recipe.data.mapper.CategoryEntityMapper
import de.tortanix.recipe.domain.model.Category
import javax.inject.Inject
import kotlin.time.Duration.Companion.days

class CategoryLocalDataSource @Inject constructor(
    private val categoryDao: RecipeCategoryDao
) : LocalDataSource, CategoryDataSource {
    override val expirationInterval = 7.days

    override suspend fun getList(): Result<List<Category>, Error> {
        val categoryList = CategoryEntityMapper.mapToCategoryList(categoryDao.getAll())
        // Only a null mapped list gives NotFound; a non-null empty list comes back as Success.
        return if (categoryList != null) {
            Result.Success(categoryList)
        } else {
            Result.Failure(Error.Data.NotFound)
        }
    }

    suspend fun getById(id: String): Result<Category, Error> {
        val category = categoryDao.getById(id)
            ?.let { CategoryEntityMapper.mapToCategory(it) }
        return if (category != null) {
            Result.Success(category)
        } else {
            Result.Failure(Error.Data.NotFound)
        }
    }

    suspend fun save(categoryList: List<Category>) {
        categoryDao.updateAll(CategoryDomainMapper.mapToEntityList(categoryList))
    }

    /**
     * True if either the given list or the stored data counts as outdated; a true first check
     * skips the second.
     */
    suspend fun isOutdated(data: List<Category>): Boolean =
        data.isOutdated() || isOutdated()

    override suspend fun clear() {
        categoryDao.deleteAll()
    }

    override suspend fun lastModified(): Long {
        return categoryDao.lastModified()
    }
}
