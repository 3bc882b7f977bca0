/*
 * Builds MainViewModel from four dependencies held as providers: create or the constructor stores
 * them, and each get pulls one value from every provider and passes them to newInstance in
 * constructor order. newInstance lets callers that already hold the four objects build the view
 * model without providers.
 */
package de.tortanix.bela.main.feature;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.feature.usecase.GetCardUseCase;
import de.tortanix.bela.navigation.deeplink.DeepLinkRepository;
import de.tortanix.user.domain.usecase.GetAccountUseCase;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GetAccountUseCase> getAccountProvider;

  private final Provider<GetCardUseCase> getCardProvider;

  private final Provider<DeepLinkRepository> deepLinkRepositoryProvider;

  private final Provider<MainEventLogger> eventLoggerProvider;

  /**
   * The providers are stored, not resolved, so no dependency is built until get runs.
   */
  public MainViewModel_Factory(Provider<GetAccountUseCase> getAccountProvider,
      Provider<GetCardUseCase> getCardProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider,
      Provider<MainEventLogger> eventLoggerProvider) {
    this.getAccountProvider = getAccountProvider;
    this.getCardProvider = getCardProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public MainViewModel get() {
    // Argument order must match newInstance and the MainViewModel constructor: account use case,
    // card use case, deep link repository, event logger.
    return newInstance(getAccountProvider.get(), getCardProvider.get(), deepLinkRepositoryProvider.get(), eventLoggerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<GetAccountUseCase> getAccountProvider,
      Provider<GetCardUseCase> getCardProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider,
      Provider<MainEventLogger> eventLoggerProvider) {
    // Each call returns a new factory; nothing is cached here.
    return new MainViewModel_Factory(getAccountProvider, getCardProvider, deepLinkRepositoryProvider, eventLoggerProvider);
  }

  public static MainViewModel newInstance(GetAccountUseCase getAccount, GetCardUseCase getCard,
      DeepLinkRepository deepLinkRepository, MainEventLogger eventLogger) {
    return new MainViewModel(getAccount, getCard, deepLinkRepository, eventLogger);
  }
}
