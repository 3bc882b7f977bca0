/*
 * The personal-data part of a customer update: salutation, title id, names and date of birth,
 * under the JSON names CustomerDto uses. Every field may be null.
 */
package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

internal data class UpdateCustomerInfoRequestDto(
    @SerializedName("salutation")
    val salutation: SalutationDto?,
    @SerializedName("title_id")
    val titleId: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: LocalDate?,
) : UpdateCustomerRequestDto()
