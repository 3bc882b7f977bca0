/*
 * Makes CampaignsRepositoryImpl available wherever a CampaignsRepository is injected. No scope
 * annotation is given here, so each request gets whatever the implementation's own binding yields.
 */
package de.tortanix.loyalty.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.campaign.domain.repository.CampaignsRepository
import de.tortanix.loyalty.data.repository.CampaignsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object CampaignModule {
    @Provides
    fun provideCampaignsRepository(repository: CampaignsRepositoryImpl): CampaignsRepository = repository
}
