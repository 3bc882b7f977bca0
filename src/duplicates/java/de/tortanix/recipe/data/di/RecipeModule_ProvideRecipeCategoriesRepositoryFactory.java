/*
 * Supplies the RecipeCategoriesRepository binding. get asks the stored provider for a
 * RecipeCategoriesRepositoryImpl and hands it to the module's provideRecipeCategoriesRepository,
 * then returns that result. create wraps a provider in a new factory, and the static provide
 * method can be called directly without a factory.
 */
package de.tortanix.recipe.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.recipe.data.repository.RecipeCategoriesRepositoryImpl;
import de.tortanix.recipe.domain.repository.RecipeCategoriesRepository;

import javax.inject.Provider;

public final class RecipeModule_ProvideRecipeCategoriesRepositoryFactory implements Factory<RecipeCategoriesRepository> {
  private final Provider<RecipeCategoriesRepositoryImpl> repositoryProvider;

  public RecipeModule_ProvideRecipeCategoriesRepositoryFactory(
      Provider<RecipeCategoriesRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecipeCategoriesRepository get() {
    return provideRecipeCategoriesRepository(repositoryProvider.get());
  }

  public static RecipeModule_ProvideRecipeCategoriesRepositoryFactory create(
      Provider<RecipeCategoriesRepositoryImpl> repositoryProvider) {
    return new RecipeModule_ProvideRecipeCategoriesRepositoryFactory(repositoryProvider);
  }

  public static RecipeCategoriesRepository provideRecipeCategoriesRepository(
      RecipeCategoriesRepositoryImpl repository) {
    // If the module method returns null, checkNotNullFromProvides throws rather than passing null
    // on to callers.
    return Preconditions.checkNotNullFromProvides(RecipeModule.INSTANCE.provideRecipeCategoriesRepository(repository));
  }
}
