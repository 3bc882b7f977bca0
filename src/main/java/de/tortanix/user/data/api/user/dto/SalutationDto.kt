package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

/**
 * The salutation of a customer's name.
 */
enum class SalutationDto {
  /**
   * The salutation "Mr.".
   */
  @SerializedName("MR")
  MR,

  /**
   * The salutation "Mrs.".
   */
  @SerializedName("MRS")
  MRS,

  /**
   * The gender-neutral salutation "Mx.".
   */
  @SerializedName("MX")
  MX,
}
