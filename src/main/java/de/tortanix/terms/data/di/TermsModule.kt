/*
 * Lets Hilt satisfy TermsRepository with the TermsRepositoryImpl it constructs, within the
 * singleton component.
 */
package de.tortanix.terms.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.terms.data.repository.TermsRepositoryImpl
import de.tortanix.terms.domain.repository.TermsRepository

@Module
@InstallIn(SingletonComponent::class)
internal object TermsModule {
    @Provides
    fun provideTermsRepository(repository: TermsRepositoryImpl): TermsRepository = repository
}
