/*
 * A suspending source of the full offer list that returns either the offers or an Error.
 */
package de.tortanix.offer.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.offer.domain.model.Offer

interface OfferDataSource {
    suspend fun getList(): Result<List<Offer>, Error>
}
