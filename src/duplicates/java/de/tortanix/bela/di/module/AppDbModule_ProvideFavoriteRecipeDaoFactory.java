/*
 * Binds the RecipeBoomarkDao type to AppDbModule's provideFavoriteRecipeDao: get() resolves an
 * AppDb and passes it through the static method, so injection sites asking for RecipeBoomarkDao
 * receive whatever that module method returns.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.recipe.data.db.dao.RecipeBoomarkDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideFavoriteRecipeDaoFactory implements Factory<RecipeBoomarkDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideFavoriteRecipeDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RecipeBoomarkDao get() {
    return provideFavoriteRecipeDao(dbProvider.get());
  }

  public static AppDbModule_ProvideFavoriteRecipeDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideFavoriteRecipeDaoFactory(dbProvider);
  }

  public static RecipeBoomarkDao provideFavoriteRecipeDao(AppDb db) {
    // A null from the module method makes checkNotNullFromProvides throw instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideFavoriteRecipeDao(db));
  }
}
