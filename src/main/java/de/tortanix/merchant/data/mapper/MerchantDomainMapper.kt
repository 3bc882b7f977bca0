/*
 * Turns domain merchants into Room rows, leaving lastModified to its default, the current time.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.db.entity.MerchantEntity
import de.tortanix.merchant.domain.model.Merchant

object MerchantDomainMapper {
    fun mapToEntityList(merchants: List<Merchant>) = merchants.map { MerchantEntity(id = it.id, name = it.name) }
}
