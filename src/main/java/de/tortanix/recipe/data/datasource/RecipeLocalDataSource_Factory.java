/*
 * Assembles a RecipeLocalDataSource from a CoroutineScope and three DAOs for recipes, highlights
 * and bookmarks. The constructor stores the four providers. get resolves each provider and
 * forwards the values to newInstance, which calls the RecipeLocalDataSource constructor in the
 * same order. Nothing is cached, so each get builds a new data source over whatever the providers
 * return.
 */
package de.tortanix.recipe.data.datasource;

import dagger.internal.Factory;

import de.tortanix.recipe.data.db.dao.RecipeBoomarkDao;
import de.tortanix.recipe.data.db.dao.RecipeDao;
import de.tortanix.recipe.data.db.dao.RecipeHighlightDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class RecipeLocalDataSource_Factory implements Factory<RecipeLocalDataSource> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<RecipeDao> recipeDaoProvider;

  private final Provider<RecipeHighlightDao> featuredDaoProvider;

  private final Provider<RecipeBoomarkDao> bookmarkDaoProvider;

  public RecipeLocalDataSource_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<RecipeDao> recipeDaoProvider,
      Provider<RecipeHighlightDao> featuredDaoProvider,
      Provider<RecipeBoomarkDao> bookmarkDaoProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.recipeDaoProvider = recipeDaoProvider;
    this.featuredDaoProvider = featuredDaoProvider;
    this.bookmarkDaoProvider = bookmarkDaoProvider;
  }

  @Override
  public RecipeLocalDataSource get() {
    // Java evaluates these arguments left to right, so the scope provider runs before the recipe,
    // highlight and bookmark DAO providers, in that order.
    return newInstance(externalScopeProvider.get(), recipeDaoProvider.get(), featuredDaoProvider.get(), bookmarkDaoProvider.get());
  }

  public static RecipeLocalDataSource_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<RecipeDao> recipeDaoProvider,
      Provider<RecipeHighlightDao> featuredDaoProvider,
      Provider<RecipeBoomarkDao> bookmarkDaoProvider) {
    return new RecipeLocalDataSource_Factory(externalScopeProvider, recipeDaoProvider, featuredDaoProvider, bookmarkDaoProvider);
  }

  /**
   * Static entry point for building the data source from values already in hand, without going
   * through the providers.
   */
  public static RecipeLocalDataSource newInstance(CoroutineScope externalScope,
      RecipeDao recipeDao, RecipeHighlightDao featuredDao, RecipeBoomarkDao bookmarkDao) {
    return new RecipeLocalDataSource(externalScope, recipeDao, featuredDao, bookmarkDao);
  }
}
