/*
 * Reads and writes wallet settings and their supported payment methods across two DAOs, joining
 * rows into domain models. Each getter reads one DAO, pulls matching data from the other and
 * answers Error.Data.NotFound when the primary row is absent. save splits Settings back into
 * entities for both tables.
 */
package de.tortanix.wallet.data.datasource.settings

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.wallet.data.db.dao.SupportedPaymentMethodDao
import de.tortanix.wallet.data.db.dao.WalletSettingsDao
import de.tortanix.wallet.data.mapper.SettingsDomainMapper
import de.tortanix.wallet.data.mapper.SettingsEntityMapper
import de.tortanix.wallet.data.mapper.SupportedPaymentMethodDomainMapper
import de.tortanix.wallet.data.mapper.SupportedPaymentMethodEntityMapper
import de.tortanix.wallet.domain.model.Settings
import de.tortanix.wallet.domain.model.SupportedPaymentMethod

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SettingsLocalDataSource @Inject constructor(
    private val settingsDao: WalletSettingsDao,
    private val supportedPaymentMethodDao: SupportedPaymentMethodDao,
) : LocalDataSource,
    SettingsDataSource {
    /**
     * Expiration interval of one day, required by LocalDataSource.
     */
    override val expirationInterval: Duration = 1.toDuration(DurationUnit.DAYS)

    override suspend fun getSettings(): Result<Settings, Error> {
        // Payment methods are queried only when a settings row exists; otherwise settings stays
        // null and the failure branch below is taken.
        val settings = settingsDao.getSettings()?.run {
            with(SettingsEntityMapper) {
                val paymentMethods = supportedPaymentMethodDao.getAll()
                mapToSettings(paymentMethods)
            }
        }
        return settings?.let { Result.Success(settings) }
            ?: Result.Failure(Error.Data.NotFound)
    }

    suspend fun getPaymentMethod(code: String): Result<SupportedPaymentMethod, Error> {
        val paymentMethod =
            supportedPaymentMethodDao.getByCode(code)
                ?.run {
                    with(SupportedPaymentMethodEntityMapper) {
                        // A missing settings row falls back to no country codes instead of failing
                        // the lookup.
                        val countryCodes = settingsDao.getSettings()?.countryCodes ?: emptyList()
                        mapToPaymentMethod(countryCodes)
                    }
                }

        return paymentMethod?.let { Result.Success(paymentMethod) }
            ?: Result.Failure(Error.Data.NotFound)
    }

    /**
     * Payment methods are written before the settings row.
     */
    suspend fun save(settings: Settings) {
        with(SupportedPaymentMethodDomainMapper) {
            supportedPaymentMethodDao.updateAll(settings.paymentMethods.mapToEntityList())
        }
        with(SettingsDomainMapper) {
            settingsDao.save(settings.mapToEntity())
        }
    }

    /**
     * Short-circuits: when data is null or has empty lists, the no-argument check is not called.
     */
    suspend fun isOutdated(data: Settings?) = data.isOutdated() || isOutdated()

    override suspend fun clear() {
        settingsDao.delete()
    }

    override suspend fun lastModified(): Long = settingsDao.lastModified()
}
