/*
 * Card holder details as JSON with snake_case keys. Every field is optional and nullable, so a
 * partial holder can be read or sent; dateOfBirth is a date without time, and salutation reuses
 * the user feature's SalutationDto.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.user.data.api.user.dto.SalutationDto
import java.time.LocalDate

data class CardHolderDto(
    @Optional @SerializedName("salutation") val salutation: SalutationDto?,
    @Optional @SerializedName("first_name") val firstName: String?,
    @Optional @SerializedName("last_name") val lastName: String?,
    @Optional @SerializedName("date_of_birth") val dateOfBirth: LocalDate?,
    @Optional @SerializedName("nationality_code") val nationalityCode: String?,
    @Optional @SerializedName("email") val email: String?,
    @Optional @SerializedName("mobile_number") val mobileNumber: String?,
    @Optional @SerializedName("phone_number") val phoneNumber: String?,
) : DataTransferObject()
