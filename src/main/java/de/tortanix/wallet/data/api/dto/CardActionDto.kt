/*
 * Card action of a transaction, read from TransactionDto's optional action field.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName

enum class CardActionDto {
    @SerializedName("PAY_IN") PAY_IN,
    @SerializedName("PAY_OUT") PAY_OUT,
    @SerializedName("REFUND") REFUND,
}
