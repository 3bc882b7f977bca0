/*
 * Supplies CategoryLocalDataSource instances backed by a RecipeCategoryDao. get resolves the DAO
 * from its provider, and newInstance passes it to the constructor.
 */
package de.tortanix.recipe.data.datasource;

import dagger.internal.Factory;

import de.tortanix.recipe.data.db.dao.RecipeCategoryDao;

import javax.inject.Provider;

public final class CategoryLocalDataSource_Factory implements Factory<CategoryLocalDataSource> {
  private final Provider<RecipeCategoryDao> categoryDaoProvider;

  public CategoryLocalDataSource_Factory(Provider<RecipeCategoryDao> categoryDaoProvider) {
    // Only the provider is stored. The DAO is not requested until get runs, so building the
    // factory does not request one.
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryLocalDataSource get() {
    return newInstance(categoryDaoProvider.get());
  }

  public static CategoryLocalDataSource_Factory create(
      Provider<RecipeCategoryDao> categoryDaoProvider) {
    return new CategoryLocalDataSource_Factory(categoryDaoProvider);
  }

  public static CategoryLocalDataSource newInstance(RecipeCategoryDao categoryDao) {
    return new CategoryLocalDataSource(categoryDao);
  }
}
