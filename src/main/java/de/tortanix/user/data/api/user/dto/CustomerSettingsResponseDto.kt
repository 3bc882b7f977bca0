package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.NameIdDto
import de.tortanix.api.dto.TermsAndConditionsDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

/**
 * [ApiResponseDto] including settings for the customer.
 */
data class CustomerSettingsResponseDto(

    @SerializedName("terms_and_conditions")
    @Required
    val termsAndConditions: TermsAndConditionsDto,

    @SerializedName("is_number_of_devices_limited")
    @Required
    val hasMaxNumberOfDevices: Boolean,

    @SerializedName("max_number_of_devices")
    @Required
    val maxNumberOfDevices: Int?,

    @SerializedName("customer_portal_url")
    @Required
    val customerPortalUrl: String?,

    @SerializedName("password_has_min_length")
    @Required
    val hasPasswordMinLength: Boolean,

    @SerializedName("min_password_length")
    @Required
    val passwordMinLength: Int?,

    @SerializedName("is_security_question_required")
    @Required
    val isSecurityQuestionRequired: Boolean,

    @SerializedName("is_loyalty_supported")
    @Required
    val isLoyaltySupported: Boolean,

    @SerializedName("is_payment_supported")
    @Required
    val isPaymentSupported: Boolean,

    @SerializedName("country_codes")
    @Required
    val countryCodes: List<String>,

    @SerializedName("security_questions")
    @Required
    val securityQuestions: List<SecurityQuestionDto>,

    @SerializedName("titles")
    @Required
    val titles: List<TitleDto>,

    @SerializedName("merchants")
    @Required
    val merchants: List<NameIdDto>,
) : ApiResponseDto()
