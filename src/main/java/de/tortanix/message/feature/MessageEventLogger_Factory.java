/*
 * Provides MessageEventLogger instances to Dagger, each built by newInstance around the
 * AnalyticsRepository that the stored Provider supplies when get is called.
 */
package de.tortanix.message.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class MessageEventLogger_Factory implements Factory<MessageEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public MessageEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public MessageEventLogger get() {
    // Builds a new logger on each call. If the provider returns a shared repository, all loggers
    // write through that one object.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static MessageEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new MessageEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static MessageEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new MessageEventLogger(analyticsRepository);
  }
}
