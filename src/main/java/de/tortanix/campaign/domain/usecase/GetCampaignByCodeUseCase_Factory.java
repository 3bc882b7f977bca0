/*
 * Creates GetCampaignByCodeUseCase objects from providers of the campaigns repository, the
 * campaign balance update use case and the payment methods repository. The factory holds only
 * these three providers. get() resolves each of them and forwards the results to newInstance,
 * which calls the use case constructor with the arguments in the same order.
 */
package de.tortanix.campaign.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.campaign.domain.repository.CampaignsRepository;
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class GetCampaignByCodeUseCase_Factory implements Factory<GetCampaignByCodeUseCase> {
  private final Provider<CampaignsRepository> campaignsRepositoryProvider;

  /**
   * Holds a use case, not a repository. UpdateCampaignBalanceUseCase_Factory in this package
   * builds that type from a payment methods repository provider.
   */
  private final Provider<UpdateCampaignBalanceUseCase> updateCampaignBalanceProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public GetCampaignByCodeUseCase_Factory(Provider<CampaignsRepository> campaignsRepositoryProvider,
      Provider<UpdateCampaignBalanceUseCase> updateCampaignBalanceProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.updateCampaignBalanceProvider = updateCampaignBalanceProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public GetCampaignByCodeUseCase get() {
    // Resolves all three providers on every call and constructs a new use case each time.
    return newInstance(campaignsRepositoryProvider.get(), updateCampaignBalanceProvider.get(), paymentMethodsRepositoryProvider.get());
  }

  public static GetCampaignByCodeUseCase_Factory create(
      Provider<CampaignsRepository> campaignsRepositoryProvider,
      Provider<UpdateCampaignBalanceUseCase> updateCampaignBalanceProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new GetCampaignByCodeUseCase_Factory(campaignsRepositoryProvider, updateCampaignBalanceProvider, paymentMethodsRepositoryProvider);
  }

  public static GetCampaignByCodeUseCase newInstance(CampaignsRepository campaignsRepository,
      UpdateCampaignBalanceUseCase updateCampaignBalanceUseCase,
      PaymentMethodsRepository paymentMethodsRepository) {
    return new GetCampaignByCodeUseCase(campaignsRepository, updateCampaignBalanceUseCase, paymentMethodsRepository);
  }
}
