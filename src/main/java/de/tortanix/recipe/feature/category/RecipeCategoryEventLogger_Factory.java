/*
 * Builds RecipeCategoryEventLogger for Dagger from an AnalyticsRepository provider, with the same
 * shape as the recipe-level logger factory.
 */
package de.tortanix.recipe.feature.category;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class RecipeCategoryEventLogger_Factory implements Factory<RecipeCategoryEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public RecipeCategoryEventLogger_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  /**
   * Each call fetches a repository from the provider and returns a fresh logger, so reuse of the
   * repository is decided by the provider, not here.
   */
  @Override
  public RecipeCategoryEventLogger get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static RecipeCategoryEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RecipeCategoryEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Constructs directly from a ready repository; get delegates here, so a change to construction
   * needs to happen in one place only.
   */
  public static RecipeCategoryEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new RecipeCategoryEventLogger(analyticsRepository);
  }
}
