/*
 * Declares the store of wallet settings, and the lookup of one supported payment method by its
 * code, both as flows of outcomes.
 */
package de.tortanix.wallet.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import de.tortanix.wallet.domain.model.Settings
import de.tortanix.wallet.domain.model.SupportedPaymentMethod
import kotlinx.coroutines.flow.Flow

interface WalletSettingsRepository : Repository, RemoteDataRepository, LocalDataRepository {
    /**
     * Settings include the list of supported methods, and the implementation serves the code
     * lookup from that list.
     */
    suspend fun getSettings(request: Request): Flow<Outcome<Settings, Error>>

    /** The code travels in [RequestById.id]. */
    suspend fun getSupportedPaymentMethodByCode(request: RequestById): Flow<Outcome<SupportedPaymentMethod, Error>>
}
