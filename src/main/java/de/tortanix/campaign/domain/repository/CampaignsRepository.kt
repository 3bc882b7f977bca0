/*
 * Declares how campaigns are read. A list is read for an optional request and a single campaign by
 * a RequestById, each delivered as a flow of outcomes with the shared error type.
 */
package de.tortanix.campaign.domain.repository

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import kotlinx.coroutines.flow.Flow

interface CampaignsRepository : Repository,
    RemoteDataRepository,
    LocalDataRepository {

    suspend fun getList(request: Request?): Flow<Outcome<List<Campaign>, Error>>

    suspend fun getByCode(params: RequestById): Flow<Outcome<Campaign, Error>>
}
