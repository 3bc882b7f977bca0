/*
 * Provides RecipeListViewModel instances to Dagger. The only dependency is a RecipeEventLogger
 * provider, which is stored at construction and resolved in get().
 */
package de.tortanix.recipe.feature.list;

import dagger.internal.Factory;

import de.tortanix.recipe.feature.RecipeEventLogger;

import javax.inject.Provider;

public final class RecipeListViewModel_Factory implements Factory<RecipeListViewModel> {
  private final Provider<RecipeEventLogger> eventLoggerProvider;

  public RecipeListViewModel_Factory(Provider<RecipeEventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public RecipeListViewModel get() {
    // Resolves the logger on every call, so each get() yields a new RecipeListViewModel.
    return newInstance(eventLoggerProvider.get());
  }

  public static RecipeListViewModel_Factory create(
      Provider<RecipeEventLogger> eventLoggerProvider) {
    return new RecipeListViewModel_Factory(eventLoggerProvider);
  }

  public static RecipeListViewModel newInstance(RecipeEventLogger eventLogger) {
    return new RecipeListViewModel(eventLogger);
  }
}
