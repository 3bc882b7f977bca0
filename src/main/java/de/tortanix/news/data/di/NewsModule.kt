/*
 * Binds the news repository interface to its implementation in the singleton component; unlike the
 * messages binding, this provider has no Singleton scope.
 */
package de.tortanix.news.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.news.data.repository.NewsRepositoryImpl
import de.tortanix.news.domain.repository.NewsRepository

@Module
@InstallIn(SingletonComponent::class)
internal object NewsModule {

    @Provides
    fun provideNewsRepository(repository: NewsRepositoryImpl): NewsRepository = repository
}
