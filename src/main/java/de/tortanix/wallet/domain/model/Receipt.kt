/*
 * Models a receipt as an ordered list of printable lines, with nested return receipts of the same
 * shape. A line is text, an inline image, an image link or a code. Each line may carry optional
 * formatting: bold plus an alignment.
 */
package de.tortanix.wallet.domain.model

import java.time.OffsetDateTime

/**
 * A receipt of a transaction; return receipts carry the id of the receipt they belong to in
 * [parentId].
 */
data class Receipt(
    val id: String,
    val parentId: String?,
    val transactionId: String,
    val date: OffsetDateTime,
    val lines: List<Line>,
    val returnReceipts: List<Receipt>,
) {
    /**
     * Sealed, so a when over lines must handle TextLine, ImageData, ImageUrl and Code.
     */
    sealed interface Line

    data class TextLine(
        val text: String,
        val metaData: MetaData?,
        val format: Format?,
    ) : Line

    /**
     * Holds the image content itself as a string, while ImageUrl points to it instead.
     */
    data class ImageData(
        val data: String,
        val width: Int,
        val height: Int,
        val format: Format?,
    ) : Line

    data class ImageUrl(
        val url: String,
        val width: Int,
        val height: Int,
        val format: Format?,
    ) : Line

    /**
     * data is the content encoded in the symbology given by type; height may be null.
     */
    data class Code(
        val data: String,
        val type: Type,
        val height: Int?,
        val format: Format?,
    ) : Line {
        enum class Type {
            CODE_128,
            GTIN_8,
            GTIN_13,
            UPC_A,
            UPC_E,
            CODE_39,
            CODE_93,
            ITF,
            CODABAR,
            PDF417,
            DATA_MATRIX,
            AZTEC_CODE,
            QR_CODE,
        }
    }

    /**
     * Describes the item a text line stands for; every field is optional.
     */
    data class MetaData(
        val name: String?,
        val currency: String?,
        val price: Double?,
        val itemCount: Int?,
        val returnCount: Int?,
    )

    data class Format(
        val isBold: Boolean,
        val alignment: Alignment,
    ) {
        enum class Alignment {
            CENTER,
            LEFT,
            RIGHT,
        }
    }
}
