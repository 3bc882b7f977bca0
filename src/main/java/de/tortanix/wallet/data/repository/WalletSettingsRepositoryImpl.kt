/*
 * Gives the wallet settings, and single supported payment methods, as flows of outcomes. Both are
 * built by the shared data use cases from adapters over a local and a remote settings source. Both
 * getters use the same settings adapter. The by-code getter adds a local lookup by code and a
 * transform that picks the method out of the full settings.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.wallet.data.datasource.settings.SettingsLocalDataSource
import de.tortanix.wallet.data.datasource.settings.SettingsRemoteDataSource
import de.tortanix.wallet.domain.model.Settings
import de.tortanix.wallet.domain.model.SupportedPaymentMethod
import de.tortanix.wallet.domain.repository.WalletSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Serves the wallet settings from a local store backed by the remote settings; a supported payment
 * method is looked up in them by its code.
 */
class WalletSettingsRepositoryImpl @Inject constructor(
    private val localDataSource: SettingsLocalDataSource,
    private val remoteDataSource: SettingsRemoteDataSource
) : WalletSettingsRepository {

    /**
     * Supplies the local read, the staleness check, the remote fetch and the save that
     * GetDataUseCase works with. As an inner class it reaches the repository's data sources
     * directly.
     */
    private inner class SettingsInterface : DataInterface<Settings> {
        override suspend fun getLocalData() = localDataSource.getSettings()
        override suspend fun isOutdated(data: Settings) = localDataSource.isOutdated(data)
        override suspend fun getRemoteData() = remoteDataSource.getSettings()
        override suspend fun save(data: Settings) = localDataSource.save(data)
    }

    /**
     * Reads a single method by code from the local store, without loading the full settings.
     */
    private inner class LocalFilterByCodeInterface(private val code: String) : LocalDataInterface<SupportedPaymentMethod> {
        override suspend fun getLocalData() = localDataSource.getPaymentMethod(code)
        /**
         * Ignores the method passed in and asks whether the local store as a whole is outdated.
         */
        override suspend fun isOutdated(data: SupportedPaymentMethod) = localDataSource.isOutdated()
    }

    /**
     * Creates a new adapter and use case on each call, so no state is kept between calls.
     */
    override suspend fun getSettings(request: Request): Flow<Outcome<Settings, Error>> =
        GetDataUseCase(SettingsInterface()).getFlow(request)

    /**
     * request.id serves both as the local lookup key and as the filter on the fetched settings.
     * With id "sepa", the first method whose code is "sepa" is chosen, and no match gives null.
     */
    override suspend fun getSupportedPaymentMethodByCode(
        request: RequestById
    ): Flow<Outcome<SupportedPaymentMethod, Error>> =
        GetDataTransformUseCase<Settings, SupportedPaymentMethod>(
            SettingsInterface(),
            LocalFilterByCodeInterface(request.id),
        ) { settings -> settings.paymentMethods.firstOrNull { it.code == request.id } }.getFlow(request)

    /**
     * Sync only empties the local store and fetches nothing itself.
     */
    override suspend fun sync() = clear()

    /**
     * Only delegates to the local source, and sync uses this same path.
     */
    override suspend fun clear() {
        localDataSource.clear()
    }
}
