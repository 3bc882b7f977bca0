/*
 * Builds event loggers for Dagger. The factory keeps a Provider of the analytics repository and
 * resolves it only when get() runs, then passes the result to newInstance, which calls the
 * logger's constructor.
 */
package de.tortanix.shoppinglist.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

/**
 * Factory for {@link ShoppingListEventLogger}.
 *
 * <p>Creates ShoppingListEventLogger instances with their analytics repository.</p>
 */
public final class ShoppingListEventLogger_Factory implements Factory<ShoppingListEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public ShoppingListEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public ShoppingListEventLogger get() {
    // Each call queries the provider again and constructs a new logger; whether the repository is
    // shared depends on that provider.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static ShoppingListEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new ShoppingListEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static ShoppingListEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new ShoppingListEventLogger(analyticsRepository);
  }
}
