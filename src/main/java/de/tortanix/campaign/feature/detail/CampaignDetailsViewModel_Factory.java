/*
 * Builds CampaignDetailsViewModel objects for Dagger from five providers: saved state,
 * authentication, campaign participation, campaign lookup and the campaign event logger. The
 * constructor and create() only store the providers, and no dependency is resolved until get().
 * get() then pulls one value from each provider and hands them to newInstance(), which calls the
 * view model constructor. Because the providers are read again on every call, each get() yields a
 * new view model built from whatever the providers return at that moment.
 */
package de.tortanix.campaign.feature.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.campaign.domain.usecase.GetCampaignByCodeUseCase;
import de.tortanix.campaign.domain.usecase.ParticipateCampaignByCodeUseCase;
import de.tortanix.campaign.feature.CampaignEventLogger;
import de.tortanix.user.domain.usecase.AuthenticationUseCase;

import javax.inject.Provider;

public final class CampaignDetailsViewModel_Factory implements Factory<CampaignDetailsViewModel> {
  /**
   * Supplies the SavedStateHandle for the view model being built; it is read once per get().
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<ParticipateCampaignByCodeUseCase> participateProvider;

  private final Provider<GetCampaignByCodeUseCase> getCampaignProvider;

  private final Provider<CampaignEventLogger> eventLoggerProvider;

  public CampaignDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ParticipateCampaignByCodeUseCase> participateProvider,
      Provider<GetCampaignByCodeUseCase> getCampaignProvider,
      Provider<CampaignEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.participateProvider = participateProvider;
    this.getCampaignProvider = getCampaignProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public CampaignDetailsViewModel get() {
    // Each provider is asked exactly once per call, in the order of the constructor's parameters;
    // nothing is cached between calls.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), participateProvider.get(), getCampaignProvider.get(), eventLoggerProvider.get());
  }

  public static CampaignDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ParticipateCampaignByCodeUseCase> participateProvider,
      Provider<GetCampaignByCodeUseCase> getCampaignProvider,
      Provider<CampaignEventLogger> eventLoggerProvider) {
    // Same as the public constructor; no provider is read here.
    return new CampaignDetailsViewModel_Factory(savedStateProvider, authenticationProvider, participateProvider, getCampaignProvider, eventLoggerProvider);
  }

  public static CampaignDetailsViewModel newInstance(SavedStateHandle savedState,
      AuthenticationUseCase aus, ParticipateCampaignByCodeUseCase pcbcuc,
      GetCampaignByCodeUseCase gcbcuc, CampaignEventLogger eventLogger) {
    // Passes the arguments through unchanged and in the same order; no null check is done here.
    return new CampaignDetailsViewModel(savedState, aus, pcbcuc, gcbcuc, eventLogger);
  }
}
