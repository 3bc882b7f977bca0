/*
 * Transaction as JSON, with nested types for the payment method used and a purchase amount. Id,
 * amount, currency, status, transaction time, store, merchant, type, payment method and pan are
 * Required and non-null; receipt id, action, cancellation time, device, charge date and purchase
 * amount are optional. Times carry an offset, while chargeDate is a plain date.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.NameIdDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * A transaction of the customer; [paymentMethod] is the payment method it was paid with.
 */
data class TransactionDto(
    @Required @SerializedName("id") val id: String,
    @Optional @SerializedName("receipt_id") val receiptId: String?,
    @Required @SerializedName("amount") val amount: Double,
    @Optional @SerializedName("action") val action: CardActionDto?,
    @Required @SerializedName("currency") val currency: CurrencyDto,
    @Required @SerializedName("status") val status: TransactionStatusDto,
    @Required @SerializedName("transaction_time") val transactionTime: OffsetDateTime,
    @Optional @SerializedName("cancellation_time") val cancellationTime: OffsetDateTime?,
    @Required @SerializedName("store") val store: NameIdDto,
    @Required @SerializedName("merchant") val merchant: NameIdDto,
    @Optional @SerializedName("device") val device: DeviceInfoDto?,
    @Required @SerializedName("type") val type: TransactionTypeDto,
    @Required @SerializedName("payment_method") val paymentMethod: PaymentMethodInfoDto,
    @Required @SerializedName("pan") val pan: String,
    @Optional @SerializedName("charge_date") val chargeDate: LocalDate?,
    @Optional @SerializedName("purchase_amount") val purchaseAmount: PurchaseAmountDto?,
) : DataTransferObject() {

    /**
     * The payment method as the transaction names it; every field is nullable, and SEPA data sits
     * only in sepaInfo.
     */
    data class PaymentMethodInfoDto(
        @Optional @SerializedName("id") val id: String?,
        @Optional @SerializedName("name") val name: String?,
        @Optional @SerializedName("sepa_info") val sepaInfo: SepaInfoDto?,
    ) : DataTransferObject()

    /**
     * Holds only the SEPA mandate reference, which may be missing.
     */
    data class SepaInfoDto(
        @Optional @SerializedName("mandate_reference") val mandateReference: String?,
    ) : DataTransferObject()

    /**
     * A second amount with its own currency; the amount is required, the currency may be missing.
     */
    data class PurchaseAmountDto(
        @Required @SerializedName("amount") val amount: Double,
        @Optional @SerializedName("currency") val currency: CurrencyDto?,
    ) : DataTransferObject()
}
