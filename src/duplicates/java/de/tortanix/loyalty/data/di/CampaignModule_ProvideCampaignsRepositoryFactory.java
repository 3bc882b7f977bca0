/*
 * Supplies the CampaignsRepository binding for Dagger. get() takes a CampaignsRepositoryImpl from
 * the injected provider and routes it through the module's provideCampaignsRepository on
 * CampaignModule.INSTANCE. The static create and provideCampaignsRepository methods let callers
 * build the factory or run the binding directly.
 */
package de.tortanix.loyalty.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.campaign.domain.repository.CampaignsRepository;
import de.tortanix.loyalty.data.repository.CampaignsRepositoryImpl;

import javax.inject.Provider;

public final class CampaignModule_ProvideCampaignsRepositoryFactory implements Factory<CampaignsRepository> {
  private final Provider<CampaignsRepositoryImpl> repositoryProvider;

  public CampaignModule_ProvideCampaignsRepositoryFactory(
      Provider<CampaignsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CampaignsRepository get() {
    return provideCampaignsRepository(repositoryProvider.get());
  }

  public static CampaignModule_ProvideCampaignsRepositoryFactory create(
      Provider<CampaignsRepositoryImpl> repositoryProvider) {
    return new CampaignModule_ProvideCampaignsRepositoryFactory(repositoryProvider);
  }

  public static CampaignsRepository provideCampaignsRepository(CampaignsRepositoryImpl repository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this method never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(CampaignModule.INSTANCE.provideCampaignsRepository(repository));
  }
}
