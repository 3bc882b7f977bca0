/*
 * Hilt module in the singleton component that binds each wallet repository interface to its
 * implementation, so code asking for the interface gets the Impl class Hilt builds. These
 * providers add no scope, so scoping follows whatever each implementation class declares.
 */
package de.tortanix.wallet.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.wallet.data.repository.PaymentMethodsRepositoryImpl
import de.tortanix.wallet.data.repository.ProgramsRepositoryImpl
import de.tortanix.wallet.data.repository.ReceiptsRepositoryImpl
import de.tortanix.wallet.data.repository.TransactionsRepositoryImpl
import de.tortanix.wallet.data.repository.WalletSettingsRepositoryImpl
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import de.tortanix.wallet.domain.repository.ProgramsRepository
import de.tortanix.wallet.domain.repository.ReceiptsRepository
import de.tortanix.wallet.domain.repository.TransactionsRepository
import de.tortanix.wallet.domain.repository.WalletSettingsRepository

@Module
@InstallIn(SingletonComponent::class)
internal object WalletModule {
    /**
     * Each provider returns its argument unchanged; the object is only exposed under the interface
     * type.
     */
    @Provides
    fun provideCardProgramsRepository(repository: ProgramsRepositoryImpl): ProgramsRepository = repository

    @Provides
    fun providePaymentMethodsRepository(repository: PaymentMethodsRepositoryImpl): PaymentMethodsRepository = repository

    @Provides
    fun providePaymentSettingsRepository(repository: WalletSettingsRepositoryImpl): WalletSettingsRepository = repository

    @Provides
    fun provideReceiptsRepository(repository: ReceiptsRepositoryImpl): ReceiptsRepository = repository

    @Provides
    fun provideTransactionsRepository(repository: TransactionsRepositoryImpl): TransactionsRepository = repository
}
