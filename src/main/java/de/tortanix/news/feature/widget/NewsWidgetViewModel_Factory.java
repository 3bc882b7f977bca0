/*
 * Builds NewsWidgetViewModel instances for Dagger from a GetLatestNewsUseCase provider and a
 * NewsEventLogger provider. It resolves both on every get call and passes them to newInstance,
 * which invokes the view model constructor; create is a static alternative to the factory
 * constructor.
 */
package de.tortanix.news.feature.widget;

import dagger.internal.Factory;

import de.tortanix.news.domain.usecase.GetLatestNewsUseCase;
import de.tortanix.news.feature.NewsEventLogger;

import javax.inject.Provider;

public final class NewsWidgetViewModel_Factory implements Factory<NewsWidgetViewModel> {
  /**
   * This field is typed as GetLatestNewsUseCase, the use case the widget view model receives as
   * its first constructor argument.
   */
  private final Provider<GetLatestNewsUseCase> getNewsProvider;

  private final Provider<NewsEventLogger> eventLoggerProvider;

  public NewsWidgetViewModel_Factory(Provider<GetLatestNewsUseCase> getNewsProvider,
      Provider<NewsEventLogger> eventLoggerProvider) {
    this.getNewsProvider = getNewsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public NewsWidgetViewModel get() {
    return newInstance(getNewsProvider.get(), eventLoggerProvider.get());
  }

  public static NewsWidgetViewModel_Factory create(
      Provider<GetLatestNewsUseCase> getNewsProvider, Provider<NewsEventLogger> eventLoggerProvider) {
    return new NewsWidgetViewModel_Factory(getNewsProvider, eventLoggerProvider);
  }

  public static NewsWidgetViewModel newInstance(GetLatestNewsUseCase getNewsUseCase,
      NewsEventLogger eventLogger) {
    return new NewsWidgetViewModel(getNewsUseCase, eventLogger);
  }
}
