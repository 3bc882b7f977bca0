/*
 * Creates UpdateCampaignBalanceUseCase objects from a payment methods repository provider. get()
 * resolves the provider on each call, and newInstance constructs a new use case from the result.
 */
package de.tortanix.campaign.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class UpdateCampaignBalanceUseCase_Factory implements Factory<UpdateCampaignBalanceUseCase> {
  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public UpdateCampaignBalanceUseCase_Factory(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    // Stored unresolved, so the repository is only requested when get() runs.
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public UpdateCampaignBalanceUseCase get() {
    return newInstance(paymentMethodsRepositoryProvider.get());
  }

  public static UpdateCampaignBalanceUseCase_Factory create(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new UpdateCampaignBalanceUseCase_Factory(paymentMethodsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the repository, without going through a provider.
   */
  public static UpdateCampaignBalanceUseCase newInstance(
      PaymentMethodsRepository paymentMethodsRepository) {
    return new UpdateCampaignBalanceUseCase(paymentMethodsRepository);
  }
}
