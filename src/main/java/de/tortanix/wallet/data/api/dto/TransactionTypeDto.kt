/*
 * Transaction kind: the five names of PaymentMethodTypeDto plus EXTERNAL, each read from the JSON
 * string of the same name.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName

enum class TransactionTypeDto {
    @SerializedName("SEPA") SEPA,
    @SerializedName("CREDIT_CARD") CREDIT_CARD,
    @SerializedName("PREPAID") PREPAID,
    @SerializedName("LOYALTY") LOYALTY,
    @SerializedName("EMPLOYEE") EMPLOYEE,
    @SerializedName("EXTERNAL") EXTERNAL,
}
