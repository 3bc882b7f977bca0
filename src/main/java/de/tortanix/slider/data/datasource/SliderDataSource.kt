/*
 * Contract for a source of sliders, which delivers them as one whole list or fails with an Error.
 */
package de.tortanix.slider.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.slider.domain.model.Slider

interface SliderDataSource {

    suspend fun getList(): Result<List<Slider>, Error>
}
