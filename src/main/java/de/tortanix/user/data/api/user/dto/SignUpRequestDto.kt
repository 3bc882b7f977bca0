/*
 * Holds everything a new account sends to the sign-up endpoint, mapped to the server's JSON names.
 * Only username, email and password are non-null; every other field may be null.
 */
package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto
import java.time.LocalDate

/**
 * The data of a new account.
 */
data class SignUpRequestDto(
    @SerializedName("salutation") val salutation: SalutationDto?,
    @SerializedName("title_id") val title: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("date_of_birth") val dateOfBirth: LocalDate?,
    @SerializedName("username") val username: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("street_name") val streetName: String?,
    @SerializedName("street_number") val streetNumber: String?,
    @SerializedName("address_line_two") val addressSupplement: String?,
    @SerializedName("postal_code") val postCode: String?,
    @SerializedName("city_name") val city: String?,
    @SerializedName("state_name") val region: String?,
    @SerializedName("country_code") val country: String?,
    @SerializedName("mobile_number") val mobileNumber: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("legal_terms_version") val legalTermsVersion: String?,
    @SerializedName("security_question_id") val securityQuestionId: String?,
    @SerializedName("security_answer") val answer: String?,
) : ApiRequestDto() {
    /**
     * Replaces the data-class toString, which would list every field. The printed form therefore
     * leaves out the password, the security answer and the personal details and shows only
     * username and email.
     */
    override fun toString(): String = "SignUpRequestDto(username=$username, email=$email)"
}
