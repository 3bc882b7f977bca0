/*
 * Builds NewsListViewModel instances for Dagger from a GetNewsUseCase provider and a
 * NewsEventLogger provider. Each get call pulls one value from each provider and hands both to
 * newInstance, which calls the view model constructor; create wraps the factory constructor.
 */
package de.tortanix.news.feature.list;

import dagger.internal.Factory;

import de.tortanix.news.domain.usecase.GetNewsUseCase;
import de.tortanix.news.feature.NewsEventLogger;

import javax.inject.Provider;

public final class NewsListViewModel_Factory implements Factory<NewsListViewModel> {
  private final Provider<GetNewsUseCase> getNewsProvider;

  private final Provider<NewsEventLogger> eventLoggerProvider;

  public NewsListViewModel_Factory(Provider<GetNewsUseCase> getNewsProvider,
      Provider<NewsEventLogger> eventLoggerProvider) {
    this.getNewsProvider = getNewsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public NewsListViewModel get() {
    // The argument order follows the NewsListViewModel constructor: the use case first, then the
    // logger.
    return newInstance(getNewsProvider.get(), eventLoggerProvider.get());
  }

  public static NewsListViewModel_Factory create(Provider<GetNewsUseCase> getNewsProvider,
      Provider<NewsEventLogger> eventLoggerProvider) {
    return new NewsListViewModel_Factory(getNewsProvider, eventLoggerProvider);
  }

  public static NewsListViewModel newInstance(GetNewsUseCase getNewsUseCase,
      NewsEventLogger eventLogger) {
    return new NewsListViewModel(getNewsUseCase, eventLogger);
  }
}
