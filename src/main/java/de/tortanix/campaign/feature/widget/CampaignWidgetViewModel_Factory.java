/*
 * Builds CampaignWidgetViewModel for Dagger from four dependencies: an authentication use case, a
 * participate-by-code use case, a latest-campaign use case and an event logger. The constructor
 * only stores one Provider for each, and no provider is called until get runs. get resolves each
 * provider in parameter order and passes the values to newInstance, which calls the view model
 * constructor. create is a static equivalent of the constructor. newInstance lets a caller build
 * the view model from dependencies it has already resolved, without going through providers.
 */
package de.tortanix.campaign.feature.widget;

import dagger.internal.Factory;

import de.tortanix.campaign.domain.usecase.GetLatestCampaignUseCase;
import de.tortanix.campaign.domain.usecase.ParticipateCampaignByCodeUseCase;
import de.tortanix.campaign.feature.CampaignEventLogger;
import de.tortanix.user.domain.usecase.AuthenticationUseCase;

import javax.inject.Provider;

public final class CampaignWidgetViewModel_Factory implements Factory<CampaignWidgetViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<ParticipateCampaignByCodeUseCase> participateProvider;

  private final Provider<GetLatestCampaignUseCase> getCampaignProvider;

  private final Provider<CampaignEventLogger> eventLoggerProvider;

  public CampaignWidgetViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ParticipateCampaignByCodeUseCase> participateProvider,
      Provider<GetLatestCampaignUseCase> getCampaignProvider,
      Provider<CampaignEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.participateProvider = participateProvider;
    this.getCampaignProvider = getCampaignProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public CampaignWidgetViewModel get() {
    // The providers are called on every get, left to right, so each view model request resolves
    // its dependencies anew. If one provider throws, the providers after it are not called.
    return newInstance(authenticationProvider.get(), participateProvider.get(), getCampaignProvider.get(), eventLoggerProvider.get());
  }

  public static CampaignWidgetViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ParticipateCampaignByCodeUseCase> participateProvider,
      Provider<GetLatestCampaignUseCase> getCampaignProvider,
      Provider<CampaignEventLogger> eventLoggerProvider) {
    return new CampaignWidgetViewModel_Factory(authenticationProvider, participateProvider, getCampaignProvider, eventLoggerProvider);
  }

  /**
   * The argument order matches the CampaignWidgetViewModel constructor, so reordering parameters
   * here or there must be done in both places.
   */
  public static CampaignWidgetViewModel newInstance(AuthenticationUseCase authenticationUseCase,
      ParticipateCampaignByCodeUseCase participateCampaignByCodeUseCase,
      GetLatestCampaignUseCase getCampaignUseCase, CampaignEventLogger eventLogger) {
    return new CampaignWidgetViewModel(authenticationUseCase, participateCampaignByCodeUseCase, getCampaignUseCase, eventLogger);
  }
}
