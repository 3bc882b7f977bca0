/*
 * Turns stored program-to-merchant link rows into merchant id and name pairs, one per row, with
 * duplicates kept.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.CardProgramHasMerchantEntity
import de.tortanix.wallet.domain.model.MerchantInfo

object MerchantInfoMapper {
    fun List<CardProgramHasMerchantEntity>.mapToMerchantList(): List<MerchantInfo> =
        map { MerchantInfo(id = it.merchantId, name = it.merchantName) }
}
