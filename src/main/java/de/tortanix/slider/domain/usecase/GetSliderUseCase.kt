/*
 * Exposes slider lookup by id as an observable outcome flow by handing the request straight to the
 * repository's getById, with no mapping or filtering here.
 */
package de.tortanix.slider.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.slider.domain.model.Slider
import de.tortanix.slider.domain.repository.SlidersRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSliderUseCase @Inject constructor(
    private val sliderRepository: SlidersRepository,
) : ObservableOutcomeFlowUseCase<RequestById, Slider>() {
    override suspend fun doWork(params: RequestById): Flow<Outcome<Slider, Error>> {
        return sliderRepository.getById(params)
    }
}
