/*
 * Currency of an amount, used by TransactionDto and its purchase amount; every field, the decimal
 * count included, is optional and nullable.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional

data class CurrencyDto(
    @Optional @SerializedName("name") val name: String?,
    @Optional @SerializedName("symbol") val symbol: String?,
    @Optional @SerializedName("code") val code: String?,
    @Optional @SerializedName("number_of_decimals") val numberOfDecimals: Int?,
) : DataTransferObject()
