package de.tortanix.wallet.data.mapper

import de.tortanix.data.serialization.Json
import de.tortanix.wallet.data.api.dto.ReceiptDto
import de.tortanix.wallet.data.db.entity.ReceiptEntity
import de.tortanix.wallet.data.mapper.ReceiptDtoMapper.mapToLineList
import de.tortanix.wallet.domain.model.Receipt

/**
 * The stored lines are the JSON of the receipt's line DTOs.
 */
internal object ReceiptEntityMapper {
    /** Return receipts, stored without returns of their own. */
    fun mapToReceiptList(entities: List<ReceiptEntity>): List<Receipt> =
        entities.map { mapToReceipt(it, emptyList()) }

    fun mapToReceipt(entity: ReceiptEntity, returnReceipts: List<Receipt>): Receipt = Receipt(
        id = entity.id,
        parentId = entity.parentId,
        transactionId = entity.transactionId,
        date = entity.date,
        lines = Json.deserializeList<ReceiptDto.TextLineDto>(entity.lines).orEmpty().mapToLineList(),
        returnReceipts = returnReceipts,
    )
}
