package de.tortanix.wallet.data.datasource.receipt

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.wallet.data.db.dao.ReceiptDao
import de.tortanix.wallet.data.mapper.ReceiptDomainMapper
import de.tortanix.wallet.data.mapper.ReceiptEntityMapper
import de.tortanix.wallet.domain.model.Receipt
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Local DataSource for [Receipt]s caches.
 *
 * It contains utility functions to easily operate cache entries.
 *
 * The [expirationInterval] property specifies after what time the entry
 * should be treated as outdated.
 *
 * Uses [ReceiptDao] to request database layer.
 *
 * @param receiptDao specify the [ReceiptDao] object to perform CRUD operations
 * with the database
 */
class ReceiptLocalDataSource @Inject constructor(
    private val receiptDao: ReceiptDao,
) : LocalDataSource, ReceiptDataSource {

    /**
     * Defines after what time interval data needs to be invalidated.
     */
    override val expirationInterval: Duration = 7.toDuration(DurationUnit.DAYS)

    override suspend fun getReceipt(id: String): Result<Receipt, Error> {
        // Return receipts are loaded by this id as their parent before the receipt itself, so the
        // mapped receipt carries its returns.
        val returnReceipts = ReceiptEntityMapper.mapToReceiptList(
            entities = receiptDao.getByParentId(id)
        )

        // A missing row for this id gives NotFound, even if return receipts are stored under it as
        // parent.
        val receipt = receiptDao.getById(id)
            ?.let { ReceiptEntityMapper.mapToReceipt(it, returnReceipts) }

        return if (receipt != null) {
            Result.Success(
                value = receipt
            )
        } else {
            Result.Failure(
                error = Error.Data.NotFound
            )
        }
    }

    suspend fun save(receipt: Receipt) {
        val entity = with(ReceiptDomainMapper) { receipt.mapToEntity() }
        // The parent is written before its return receipts. Each return receipt goes through this
        // same method, so nested levels are stored too.
        receiptDao.update(entity)

        receipt.returnReceipts.forEach { returnReceipt ->
            save(returnReceipt)
        }
    }

    override suspend fun clear() {
        receiptDao.deleteAll()
    }

    override suspend fun lastModified(): Long {
        return receiptDao.lastModified()
    }

    /**
     * The receipt itself decides first; otherwise the cache age is checked.
     */
    suspend fun isOutdated(data: Receipt): Boolean {
        // The cache age is read only when the receipt itself is still current.
        return data.isOutdated() || isOutdated()
    }
}
