/*
 * Balance kinds as the server sends them, mapped by name.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName

enum class BalanceTypeDto {
    @SerializedName("CURRENCY") CURRENCY,
    @SerializedName("VIRTUAL") VIRTUAL,
}
