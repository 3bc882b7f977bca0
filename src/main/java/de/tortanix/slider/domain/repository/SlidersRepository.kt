/*
 * Domain access to sliders: getById yields a flow of outcomes for the slider that the request
 * names, and sync and clear are also offered.
 */
package de.tortanix.slider.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.slider.domain.model.Slider
import kotlinx.coroutines.flow.Flow

interface SlidersRepository {

    suspend fun getById(request: RequestById): Flow<Outcome<Slider, Error>>

    suspend fun sync()

    suspend fun clear()
}
