/*
 * Serves recipe categories from a remote source with a local store, wiring the two data sources
 * into the shared use-case classes through private inner interfaces. List reads run through
 * ListInterface. Its remote side stores fetched lists via localDataSource.save, and its local side
 * asks localDataSource whether cached data is outdated. Single-category reads take their local
 * data from the local source by id, with the same remote list paired with a transform built from
 * the requested id.
 */
package de.tortanix.recipe.data.repository

import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.interfaces.DataInterfaceDelegate
import de.tortanix.data.interfaces.DataTransformInterfaceDelegate
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.recipe.data.datasource.CategoryLocalDataSource
import de.tortanix.recipe.data.datasource.CategoryRemoteDataSource
import de.tortanix.recipe.data.filter.RecipeCategoryByIdFilter
import de.tortanix.recipe.domain.model.Category
import de.tortanix.recipe.domain.repository.RecipeCategoriesRepository
import javax.inject.Inject

class RecipeCategoriesRepositoryImpl @Inject constructor(
    private val localDataSource: CategoryLocalDataSource,
    private val remoteDataSource: CategoryRemoteDataSource
) : RecipeCategoriesRepository {

    override suspend fun getList(request: Request) = GetDataUseCase(ListInterface()).getFlow(request)

    override suspend fun getById(request: RequestById) = GetDataTransformUseCase(DataTransformInterfaceDelegate(
        remote = ListInterface(),
        local = LocalFilterByIdInterface(request.id),
        transform = RecipeCategoryByIdFilter.invoke(request.id)
    )).getFlow(request)

    /**
     * Syncing only clears the local store; nothing is fetched here.
     */
    override suspend fun sync() = clear()

    override suspend fun clear() = localDataSource.clear()

    // region data source declarations ...
    private inner class ListInterface : DataInterfaceDelegate<List<Category>>(
        remote = RemoteListInterface(),
        local = LocalListInterface()
    )

    /**
     * Being inner, it uses the repository's data sources, so saving remote data writes it into the
     * local source.
     */
    private open inner class RemoteListInterface : RemoteDataInterface<List<Category>> {
        override suspend fun getRemoteData() = remoteDataSource.getList()
        override suspend fun save(data: List<Category>) = localDataSource.save(data)
    }

    private inner class LocalListInterface : LocalDataInterface<List<Category>> {
        override suspend fun getLocalData() = localDataSource.getList()
        override suspend fun isOutdated(data: List<Category>) = localDataSource.isOutdated(data)
    }

    /**
     * isOutdated always returns false, so this interface never reports a locally found category as
     * outdated.
     */
    private inner class LocalFilterByIdInterface(private val id: String) : LocalDataInterface<Category> {
        override suspend fun getLocalData() = localDataSource.getById(id)
        override suspend fun isOutdated(data: Category) = false
    }
    // ... endregion
}
