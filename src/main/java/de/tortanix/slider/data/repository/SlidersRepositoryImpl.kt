/*
 * Serves a single slider by loading the full slider list through local and remote sources and
 * narrowing it to one id. GetSliderByIdUseCase wires three pieces into the shared transform use
 * case: ListInterface for the whole list with its cache check, remote fetch and save;
 * LocalFilterByIdInterface for a direct local lookup; and SliderByIdFilter to pick the slider out
 * of a list. sync only delegates to clear, which empties the local source.
 */
package de.tortanix.slider.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.slider.data.datasource.SliderLocalDataSource
import de.tortanix.slider.data.datasource.SliderRemoteDataSource
import de.tortanix.slider.data.filter.SliderByIdFilter
import de.tortanix.slider.domain.model.Slider
import de.tortanix.slider.domain.repository.SlidersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class SlidersRepositoryImpl @Inject constructor(
    private val localDataSource: SliderLocalDataSource,
    private val remoteDataSource: SliderRemoteDataSource
) : SlidersRepository {

    /**
     * A fresh use case is built on each call because it captures the requested id.
     */
    override suspend fun getById(request: RequestById): Flow<Outcome<Slider, Error>> =
            GetSliderByIdUseCase(request.id).getFlow(request)

    override suspend fun sync() = clear()

    override suspend fun clear() = localDataSource.clear()

    private inner class GetSliderByIdUseCase(id: String) : GetDataTransformUseCase<List<Slider>, Slider>(
            ListInterface(),
            LocalFilterByIdInterface(id),
            SliderByIdFilter(id)
    )

    /**
     * Declared inner so it can reach the enclosing repository's data sources; the list is always
     * persisted through the local source.
     */
    private inner class ListInterface : DataInterface<List<Slider>> {
        override suspend fun isOutdated(data: List<Slider>) = localDataSource.isOutdated(data)
        override suspend fun getLocalData() = localDataSource.getList()
        override suspend fun getRemoteData() = remoteDataSource.getList()
        override suspend fun save(data: List<Slider>) = localDataSource.save(data)
    }

    /**
     * Offers only local access and a staleness check, with no remote fetch for a single id.
     */
    private inner class LocalFilterByIdInterface(private val id: String) : LocalDataInterface<Slider> {
        override suspend fun isOutdated(data: Slider) = localDataSource.isOutdated(data)
        override suspend fun getLocalData() = localDataSource.getById(id)
    }
}
