/*
 * Creates GetLatestCampaignUseCase objects. It takes the same three dependencies in the same order
 * as the by-code factory in this package: campaigns repository, balance update use case, then
 * payment methods repository. The constructor and create() only store the providers, and get()
 * resolves them and hands the values to newInstance.
 */
package de.tortanix.campaign.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.campaign.domain.repository.CampaignsRepository;
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class GetLatestCampaignUseCase_Factory implements Factory<GetLatestCampaignUseCase> {
  private final Provider<CampaignsRepository> campaignsRepositoryProvider;

  /**
   * The only dependency here that is not a repository. Within this package,
   * UpdateCampaignBalanceUseCase_Factory builds this type from a payment methods repository.
   */
  private final Provider<UpdateCampaignBalanceUseCase> updateCampaignBalanceProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public GetLatestCampaignUseCase_Factory(
      Provider<CampaignsRepository> campaignsRepositoryProvider,
      Provider<UpdateCampaignBalanceUseCase> updateCampaignBalanceProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.updateCampaignBalanceProvider = updateCampaignBalanceProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public GetLatestCampaignUseCase get() {
    // Each call resolves all providers again and returns a new use case instance.
    return newInstance(campaignsRepositoryProvider.get(), updateCampaignBalanceProvider.get(), paymentMethodsRepositoryProvider.get());
  }

  public static GetLatestCampaignUseCase_Factory create(
      Provider<CampaignsRepository> campaignsRepositoryProvider,
      Provider<UpdateCampaignBalanceUseCase> updateCampaignBalanceProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new GetLatestCampaignUseCase_Factory(campaignsRepositoryProvider, updateCampaignBalanceProvider, paymentMethodsRepositoryProvider);
  }

  public static GetLatestCampaignUseCase newInstance(CampaignsRepository campaignsRepository,
      UpdateCampaignBalanceUseCase updateCampaignBalanceUseCase,
      PaymentMethodsRepository paymentMethodsRepository) {
    return new GetLatestCampaignUseCase(campaignsRepository, updateCampaignBalanceUseCase, paymentMethodsRepository);
  }
}
