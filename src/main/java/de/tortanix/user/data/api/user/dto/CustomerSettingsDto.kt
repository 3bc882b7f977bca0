package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.NameIdDto
import de.tortanix.api.dto.TermsAndConditionsDto
import de.tortanix.data.serialization.Required

/**
 * [DataTransferObject] including settings for the customer.
 */
data class CustomerSettingsDto(

    @SerializedName("is_loyalty_supported")
    @Required
    val isLoyaltySupported: Boolean,

    @SerializedName("is_payment_supported")
    @Required
    val isPaymentSupported: Boolean,

    @SerializedName("customer_portal_url")
    @Required
    val customerPortalUrl: String?,

    @SerializedName("terms_and_conditions")
    @Required
    val terms: TermsAndConditionsDto,

    @SerializedName("titles")
    @Required
    val titles: List<TitleDto>,

    @SerializedName("min_password_length")
    @Required
    val passwordMinLength: Int?,

    @SerializedName("is_mobile_number_required")
    @Required
    val isMobileNumberRequired: Boolean,

    @SerializedName("is_security_question_required")
    @Required
    val isSecurityQuestionRequired: Boolean,

    @SerializedName("security_questions")
    @Required
    val securityQuestions: List<SecurityQuestionDto>,

    @SerializedName("max_number_of_devices")
    @Required
    val maxNumberOfDevices: Int?,

    @SerializedName("merchants")
    @Required
    val merchants: List<NameIdDto>,

    @SerializedName("country_codes")
    @Required
    val countryCodes: List<String>,
) : DataTransferObject()
