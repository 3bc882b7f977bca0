/*
 * Checks one URL path segment against a template placeholder. matches is true only when the
 * template segment equals the subclass's placeholder, ignoring case, and the whole value fits the
 * subclass's regex. For example, Id("42") matches "{ID}" through the digits-only alternative,
 * while PaymentMethodCode("ab1") fails because the value has fewer than six word characters.
 */
package de.tortanix.bela.navigation.deeplink

sealed class SegmentParameter(
    val value: String,
    val regex: String,
    private val placeholder: String
) {

    fun matches(target: String): Boolean =
        target.equals(placeholder, ignoreCase = true) && kotlin.text.Regex(regex).matches(value)

    class PaymentMethodCode(code: String) : SegmentParameter(
        value = code,
        regex = Regex.PAYMENT_METHOD_CODE,
        placeholder = "{paymentMethodCode}"
    )

    class CampaignCode(code: String) : SegmentParameter(
        value = code,
        regex = Regex.PAYMENT_METHOD_CODE,
        placeholder = "{campaignCode}"
    )

    class Id(id: String) : SegmentParameter(
        value = id,
        regex = Regex.ID,
        placeholder = "{id}"
    )

    object Regex {

        const val ID = "^([{]?[0-9a-fA-F]{8}(-)?([0-9a-fA-F]{4}(-)?){3}[0-9a-fA-F]{12}[}]?)|([0-9]+)$"

        const val PAYMENT_METHOD_CODE = "^[\\w]{6,12}$"
    }
}
