/*
 * Stores campaigns in the local database and reads them back, mapping between stored entities and
 * domain Campaign objects. Reads wrap their value in Result and turn a missing or unmappable value
 * into Error.Data.NotFound. Saving writes campaign rows and the reward rows taken from the same
 * campaigns. Creating the data source starts a background purge of expired rows, which may still
 * be running when the first reads arrive.
 */
package de.tortanix.loyalty.data.datasource

import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.loyalty.data.db.dao.CampaignDao
import de.tortanix.loyalty.data.db.dao.RewardDao
import de.tortanix.loyalty.data.mapper.CampaignDomainMapper
import de.tortanix.loyalty.data.mapper.CampaignEntityMapper
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CampaignLocalDataSource @Inject constructor(
    @ApplicationScope
    val externalScope: CoroutineScope,
    private val campaignDao: CampaignDao,
    private val rewardDao: RewardDao,
) : LocalDataSource, CampaignDataSource {

    override val expirationInterval: Duration = 7.days

    init {
        // Purge expired campaigns once when the data source is created
        externalScope.launch {
            deleteExpired()
        }
    }

    override suspend fun clear() {
        campaignDao.deleteAll()
    }

    override suspend fun lastModified(): Long? = campaignDao.lastModified()

    override suspend fun getList(): Result<List<Campaign>, Error> {
        val campaigns = CampaignEntityMapper.mapToCampaignList(campaignDao.getAll())
        // An empty list from the mapper still counts as Success; only a null result becomes
        // NotFound.
        return campaigns?.let { Result.Success(campaigns) } ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun getByCode(code: String): Result<Campaign, Error> {
        val campaign = campaignDao.getByCode(code = code)?.let { CampaignEntityMapper.mapToCampaign(it) }
        return campaign?.let { Result.Success(campaign) } ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun save(campaigns: List<Campaign>) {
        // Campaigns are written before rewards as two separate calls, and no transaction is opened
        // here.
        campaignDao.updateAll(CampaignDomainMapper.mapToEntityList(campaigns))
        rewardDao.updateAll(CampaignDomainMapper.mapToRewardEntityList(campaigns))
    }

    suspend fun isOutdated(data: List<Campaign>): Boolean {
        // The given data's own check runs first and short-circuits, so the source-wide check runs
        // only when the data looks current.
        return data.isOutdated() || isOutdated()
    }

    suspend fun isOutdated(data: Campaign): Boolean {
        return data.isOutdated() || isOutdated()
    }

    suspend fun deleteExpired() {
        campaignDao.deleteExpired()
    }
}
