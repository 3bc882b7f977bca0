/*
 * Hilt module that binds the recipe repository interfaces to their implementations in the
 * singleton component.
 */
package de.tortanix.recipe.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.recipe.data.repository.RecipeCategoriesRepositoryImpl
import de.tortanix.recipe.data.repository.RecipesRepositoryImpl
import de.tortanix.recipe.domain.repository.RecipeCategoriesRepository
import de.tortanix.recipe.domain.repository.RecipesRepository

@Module
@InstallIn(SingletonComponent::class)
object RecipeModule {
    /**
     * Each provider returns the injected implementation as its interface; the providers carry no
     * scope annotation, so sharing one instance depends on how the implementation class itself is
     * scoped.
     */
    @Provides
    fun provideRecipeCategoriesRepository(repository: RecipeCategoriesRepositoryImpl): RecipeCategoriesRepository = repository

    @Provides
    fun provideRecipesRepository(repository: RecipesRepositoryImpl): RecipesRepository = repository
}
