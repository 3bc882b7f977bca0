/*
 * Caches the user's payment methods locally through two DAOs, one for payment-method rows and one
 * for card programs. Reads map entities to domain objects with UserPaymentMethodEntityMapper and
 * turn a missing result into Error.Data.NotFound. Writes map back with
 * UserPaymentMethodDomainMapper, storing program rows before payment-method rows. Staleness checks
 * combine a one-shot sync flag, the data's own age test and the source-level check.
 */
package de.tortanix.wallet.data.datasource.pm

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.wallet.data.db.dao.CardProgramDao
import de.tortanix.wallet.data.db.dao.UserPaymentMethodDao
import de.tortanix.wallet.data.mapper.UserPaymentMethodDomainMapper
import de.tortanix.wallet.data.mapper.UserPaymentMethodEntityMapper
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserPaymentMethod

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class PaymentMethodLocalDataSource @Inject constructor(
    private val pmDao: UserPaymentMethodDao,
    private val cardProgramsDao: CardProgramDao
) : LocalDataSource, PaymentMethodDataSource
{
    override val expirationInterval: Duration = 15.toDuration(DurationUnit.MINUTES)

    // Reading the flag resets it, so only the first check forces a sync
    private var syncRequired: Boolean = true
        get() {
            // The value is copied before the field is cleared, so the getter returns true once per
            // instance and false on every later read.
            val state = field
            field = false
            return state
        }

    override suspend fun getList(): Result<List<UserPaymentMethod>, Error> {
        val resultList = pmDao.getAll()

        val paymentMethods =
            UserPaymentMethodEntityMapper.mapToPaymentMethodList(entities = resultList)

        val error = Error.Data.NotFound

        // A null from the mapper becomes a NotFound failure; any non-null list, even an empty one,
        // is a success.
        return paymentMethods?.let { Result.Success(it) }
            ?: Result.Failure(error)
    }

    override suspend fun getById(id: String): Result<UserPaymentMethod, Error> {
        val entity = pmDao.getById(id)

        val paymentMethod = entity?.let {
            UserPaymentMethodEntityMapper.mapToPaymentMethod(entity = it)
        }

        val error = Error.Data.NotFound

        return paymentMethod?.let { Result.Success(it) }
            ?: Result.Failure(error)
    }

    // Looks up by code despite the parameter name; an unknown code gives NotFound.
    suspend fun getByCode(id: String): Result<UserPaymentMethod, Error> {
        val entity = pmDao.getByCode(code = id)

        val paymentMethod = entity?.let {
            UserPaymentMethodEntityMapper.mapToPaymentMethod(entity = it)
        }

        val error = Error.Data.NotFound

        return paymentMethod?.let { Result.Success(it) }
            ?: Result.Failure(error)
    }

    // Card programs are upserted before the payment-method rows, the same order the single-item
    // save uses.
    suspend fun save(paymentMethods: List<UserPaymentMethod>) {
        cardProgramsDao.upsertList(
            entities = UserPaymentMethodDomainMapper.mapToProgramEntityList(
                domains = paymentMethods
            )
        )

        pmDao.updateAll(
            entities = UserPaymentMethodDomainMapper.mapToEntityList(domains = paymentMethods)
        )
    }

    suspend fun save(paymentMethod: UserPaymentMethod) {

        // Only cards carry a program, so other payment-method types write just their own row.
        if (paymentMethod is UserCard) {
            cardProgramsDao.upsert(
                entity = UserPaymentMethodDomainMapper.mapToProgramEntity(
                    domain = paymentMethod
                )
            )
        }

        pmDao.upsert(
            entity = UserPaymentMethodDomainMapper.mapToEntity(domain = paymentMethod)
        )
    }

    suspend fun delete(id: String) {
        pmDao.deleteById(id = id)
    }

    suspend fun isOutdated(data: List<UserPaymentMethod>): Boolean {
        // syncRequired is read first and the || short-circuits, so the first list check after
        // creation consumes the flag and returns true without looking at the data.
        return if (syncRequired || data.isOutdated()) true else isOutdated()
    }

    // This never reads syncRequired, so single-item checks leave the one-shot sync for the list
    // path.
    suspend fun isOutdated(data: UserPaymentMethod): Boolean {
        return if (data.isOutdated()) true else isOutdated()
    }

    override suspend fun clear() {
        pmDao.deleteAll()
    }

    override suspend fun lastModified(): Long {
        return pmDao.lastModified()
    }
}
