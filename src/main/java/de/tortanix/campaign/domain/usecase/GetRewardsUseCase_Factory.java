/*
 * Creates GetRewardsUseCase objects from a single campaigns repository provider. get() resolves
 * that provider on each call and passes the repository to newInstance, which builds a new use
 * case.
 */
package de.tortanix.campaign.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.campaign.domain.repository.CampaignsRepository;

import javax.inject.Provider;

public final class GetRewardsUseCase_Factory implements Factory<GetRewardsUseCase> {
  private final Provider<CampaignsRepository> campaignsRepositoryProvider;

  public GetRewardsUseCase_Factory(Provider<CampaignsRepository> campaignsRepositoryProvider) {
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
  }

  @Override
  public GetRewardsUseCase get() {
    return newInstance(campaignsRepositoryProvider.get());
  }

  public static GetRewardsUseCase_Factory create(
      Provider<CampaignsRepository> campaignsRepositoryProvider) {
    return new GetRewardsUseCase_Factory(campaignsRepositoryProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a CampaignsRepository.
   */
  public static GetRewardsUseCase newInstance(CampaignsRepository campaignsRepository) {
    return new GetRewardsUseCase(campaignsRepository);
  }
}
