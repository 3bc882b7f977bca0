/*
 * Supplies the RecipesRepository binding by fetching a RecipesRepositoryImpl from its provider on
 * each get call and passing it through the module's provideRecipesRepository. The factory keeps no
 * instance of its own, so whether callers share one repository depends on the provider given to
 * create.
 */
package de.tortanix.recipe.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.recipe.data.repository.RecipesRepositoryImpl;
import de.tortanix.recipe.domain.repository.RecipesRepository;

import javax.inject.Provider;

public final class RecipeModule_ProvideRecipesRepositoryFactory implements Factory<RecipesRepository> {
  private final Provider<RecipesRepositoryImpl> repositoryProvider;

  public RecipeModule_ProvideRecipesRepositoryFactory(
      Provider<RecipesRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecipesRepository get() {
    return provideRecipesRepository(repositoryProvider.get());
  }

  public static RecipeModule_ProvideRecipesRepositoryFactory create(
      Provider<RecipesRepositoryImpl> repositoryProvider) {
    return new RecipeModule_ProvideRecipesRepositoryFactory(repositoryProvider);
  }

  public static RecipesRepository provideRecipesRepository(RecipesRepositoryImpl repository) {
    // Throws rather than returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(RecipeModule.INSTANCE.provideRecipesRepository(repository));
  }
}
