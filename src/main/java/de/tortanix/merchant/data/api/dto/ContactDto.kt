/*
 * Contact details of a store. Every field is nullable and marked Optional, so any subset may
 * arrive and readers must handle each missing one.
 */
package de.tortanix.merchant.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional

data class ContactDto(
    @SerializedName("phone_number") @Optional val phoneNumber: String?,
    @SerializedName("mobile_number") @Optional val mobileNumber: String?,
    @SerializedName("email") @Optional val email: String?,
    @SerializedName("website") @Optional val website: String?,
) : DataTransferObject()
