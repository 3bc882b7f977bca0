/*
 * Supplies RecipeHighlightDao through AppDbModule's provideFeaturedRecipeDao: get() resolves the
 * AppDb lazily from dbProvider and forwards it to the static helper, which delegates to the module
 * singleton.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.recipe.data.db.dao.RecipeHighlightDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideFeaturedRecipeDaoFactory implements Factory<RecipeHighlightDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideFeaturedRecipeDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RecipeHighlightDao get() {
    return provideFeaturedRecipeDao(dbProvider.get());
  }

  /**
   * create and the constructor are interchangeable here; both just store the provider, and neither
   * resolves the database.
   */
  public static AppDbModule_ProvideFeaturedRecipeDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideFeaturedRecipeDaoFactory(dbProvider);
  }

  public static RecipeHighlightDao provideFeaturedRecipeDao(AppDb db) {
    // A null return is converted into an exception rather than propagated.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideFeaturedRecipeDao(db));
  }
}
