/*
 * Status of a transaction, one of three values mapped by name.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName

enum class TransactionStatusDto {
    @SerializedName("AUTHORIZED") AUTHORIZED,
    @SerializedName("CANCELLED") CANCELLED,
    @SerializedName("COMPLETED") COMPLETED,
}
