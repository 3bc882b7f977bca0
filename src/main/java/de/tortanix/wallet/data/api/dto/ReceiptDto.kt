/*
 * Nested JSON model of a receipt with required id, transaction id, date and text lines.
 * returnReceipts holds further ReceiptDto values, so the structure can nest to any depth, and
 * parentId is optional. Each line bundles optional parts: text, an image, a machine-readable code,
 * a format and item metadata.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.OffsetDateTime

/**
 * A receipt as the server sends it; also the form its lines are stored in.
 */
data class ReceiptDto(
    @Required @SerializedName("id") val id: String,
    @Optional @SerializedName("parent_id") val parentId: String?,
    @Required @SerializedName("transaction_id") val transactionId: String,
    @Required @SerializedName("date") val date: OffsetDateTime,
    @Required @SerializedName("text_lines") val textLines: List<TextLineDto>,
    @Optional @SerializedName("return_receipts") val returnReceipts: List<ReceiptDto>?,
) : DataTransferObject() {

    /**
     * Parts are not exclusive: every one is nullable, so one line can hold several or none.
     */
    data class TextLineDto(
        @Optional @SerializedName("text") val text: String?,
        @Optional @SerializedName("image") val image: ImageDto?,
        @Optional @SerializedName("code") val code: CodeDto?,
        @Optional @SerializedName("format") val format: FormatDto?,
        @Optional @SerializedName("meta_data") val metaData: MetaDataDto?,
    ) : DataTransferObject()

    /**
     * The picture comes from data or url, both nullable, while width and height are required
     * numbers.
     */
    data class ImageDto(
        @Optional @SerializedName("data") val data: String?,
        @Optional @SerializedName("url") val url: String?,
        @Required @SerializedName("width") val width: Int,
        @Required @SerializedName("height") val height: Int,
    ) : DataTransferObject()

    /**
     * data holds the content and type its symbology; height is an optional size.
     */
    data class CodeDto(
        @Optional @SerializedName("data") val data: String?,
        @Optional @SerializedName("type") val type: TypeDto?,
        @Optional @SerializedName("height") val height: Int?,
    ) : DataTransferObject() {
        /**
         * Symbologies are matched by their exact JSON string, and Gson reads an unrecognised
         * string as null.
         */
        enum class TypeDto {
            @SerializedName("CODE_128") CODE_128,
            @SerializedName("GTIN_8") GTIN_8,
            @SerializedName("GTIN_13") GTIN_13,
            @SerializedName("UPC_A") UPC_A,
            @SerializedName("UPC_E") UPC_E,
            @SerializedName("CODE_39") CODE_39,
            @SerializedName("CODE_93") CODE_93,
            @SerializedName("ITF") ITF,
            @SerializedName("CODABAR") CODABAR,
            @SerializedName("PDF417") PDF417,
            @SerializedName("DATA_MATRIX") DATA_MATRIX,
            @SerializedName("AZTEC_CODE") AZTEC_CODE,
            @SerializedName("QR_CODE") QR_CODE,
        }
    }

    /**
     * Item data of a line, all nullable; currency here is a plain string, unlike the CurrencyDto
     * object in transactions.
     */
    data class MetaDataDto(
        @Optional @SerializedName("name") val name: String?,
        @Optional @SerializedName("currency") val currency: String?,
        @Optional @SerializedName("price") val price: Double?,
        @Optional @SerializedName("item_count") val itemCount: Int?,
        @Optional @SerializedName("return_count") val returnCount: Int?,
    ) : DataTransferObject()

    /**
     * Line format: an isBold flag and one of three alignments, with alignment marked Required.
     */
    data class FormatDto(
        @Optional @SerializedName("bold") val isBold: Boolean,
        @Required @SerializedName("alignment") val alignment: AlignmentDto,
    ) : DataTransferObject() {
        enum class AlignmentDto {
            @SerializedName("CENTER") CENTER,
            @SerializedName("LEFT") LEFT,
            @SerializedName("RIGHT") RIGHT,
        }
    }
}
