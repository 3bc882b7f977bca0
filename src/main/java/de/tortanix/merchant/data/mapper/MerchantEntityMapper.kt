/*
 * Turns stored merchant rows back into domain merchants in row order, keeping id and name and
 * dropping lastModified.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.db.entity.MerchantEntity
import de.tortanix.merchant.domain.model.Merchant

object MerchantEntityMapper {
    /**
     * Null when nothing is stored.
     */
    fun mapToMerchantList(rows: List<MerchantEntity>): List<Merchant>? =
        rows.map { Merchant(id = it.id, name = it.name) }.takeIf { it.isNotEmpty() }
}
