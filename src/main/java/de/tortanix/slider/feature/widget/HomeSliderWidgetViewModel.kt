/*
 * Binds SliderWidgetViewModel to the slider id home, which the base uses for the first load and
 * for each refresh request; Hilt injects the use case and the logger.
 */
package de.tortanix.slider.feature.widget

import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.slider.domain.usecase.GetSliderUseCase
import de.tortanix.slider.feature.SliderEventLogger
import javax.inject.Inject

/**
 * The banner carousel of the home page.
 */
@HiltViewModel
class HomeSliderWidgetViewModel @Inject constructor(
    getSlider: GetSliderUseCase,
    eventLogger: SliderEventLogger,
) : SliderWidgetViewModel(getSlider, eventLogger, SLIDER_ID) {

    companion object {
        const val SLIDER_ID = "home"
    }
}
