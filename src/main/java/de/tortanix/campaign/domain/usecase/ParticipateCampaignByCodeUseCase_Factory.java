/*
 * Creates ParticipateCampaignByCodeUseCase objects from providers of the payment methods,
 * campaigns and programs repositories. Only the providers are stored. get() resolves each one, and
 * newInstance passes the three repositories on to the use case constructor.
 */
package de.tortanix.campaign.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.campaign.domain.repository.CampaignsRepository;
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;
import de.tortanix.wallet.domain.repository.ProgramsRepository;

import javax.inject.Provider;

public final class ParticipateCampaignByCodeUseCase_Factory implements Factory<ParticipateCampaignByCodeUseCase> {
  /**
   * Unlike the other campaign use case factories, this one takes the payment methods repository
   * first. The constructor, create(), get() and newInstance all keep this order.
   */
  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  private final Provider<CampaignsRepository> campaignsRepositoryProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public ParticipateCampaignByCodeUseCase_Factory(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CampaignsRepository> campaignsRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider) {
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public ParticipateCampaignByCodeUseCase get() {
    // Each call resolves the three providers again and constructs a new use case. The three
    // parameter types differ, so a misordered argument list fails to compile rather than mixing up
    // repositories.
    return newInstance(paymentMethodsRepositoryProvider.get(), campaignsRepositoryProvider.get(), programsRepositoryProvider.get());
  }

  public static ParticipateCampaignByCodeUseCase_Factory create(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CampaignsRepository> campaignsRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new ParticipateCampaignByCodeUseCase_Factory(paymentMethodsRepositoryProvider, campaignsRepositoryProvider, programsRepositoryProvider);
  }

  public static ParticipateCampaignByCodeUseCase newInstance(
      PaymentMethodsRepository paymentMethodsRepository, CampaignsRepository campaignsRepository,
      ProgramsRepository programsRepository) {
    return new ParticipateCampaignByCodeUseCase(paymentMethodsRepository, campaignsRepository, programsRepository);
  }
}
