/*
 * Contract for any source that yields the campaign list as domain models, or an Error instead.
 */
package de.tortanix.loyalty.data.datasource

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.data.Error
import de.tortanix.data.Result

interface CampaignDataSource {
    suspend fun getList(): Result<List<Campaign>, Error>
}
