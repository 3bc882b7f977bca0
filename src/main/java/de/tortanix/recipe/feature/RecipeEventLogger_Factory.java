/*
 * Builds RecipeEventLogger for Dagger from a provider of AnalyticsRepository that is kept for the
 * factory's lifetime.
 */
package de.tortanix.recipe.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class RecipeEventLogger_Factory implements Factory<RecipeEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public RecipeEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  /**
   * Asks the provider for a repository on each call and constructs a new logger every time;
   * whether loggers share one repository depends on the provider passed in.
   */
  @Override
  public RecipeEventLogger get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static RecipeEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RecipeEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Lets callers build a logger from a repository they already hold, without any provider.
   */
  public static RecipeEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new RecipeEventLogger(analyticsRepository);
  }
}
