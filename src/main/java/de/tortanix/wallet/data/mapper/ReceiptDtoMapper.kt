/*
 * Converts receipt DTOs from the API into domain Receipt objects through extension functions on a
 * singleton. Each text line is sent to one of four builders depending on which payload field is
 * set, and lines that yield nothing are dropped. Return receipts are mapped by recursing back
 * through mapToReceiptList, so nesting of any depth is walked.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.ReceiptDto
import de.tortanix.wallet.domain.model.Receipt

/**
 * Maps [ReceiptDto] objects to domain [Receipt] objects.
 */
object ReceiptDtoMapper {

    fun List<ReceiptDto>.mapToReceiptList(): List<Receipt> = map { it.mapToReceipt() }

    /**
     * A null returnReceipts becomes an empty list, and each return receipt is mapped here again,
     * including its own return receipts.
     */
    fun ReceiptDto.mapToReceipt(): Receipt = Receipt(
        id = id,
        parentId = parentId,
        transactionId = transactionId,
        date = date,
        lines = textLines.mapToLineList(),
        returnReceipts = returnReceipts?.mapToReceiptList() ?: emptyList(),
    )

    fun List<ReceiptDto.TextLineDto>.mapToLineList(): List<Receipt.Line> =
        mapNotNull { it.mapToLine() }

    /**
     * The first matching branch wins, so a line with both text and code becomes only a TextLine,
     * and an image with both data and url becomes ImageData. If code is set but its data or type
     * is null, mapToCode returns null and mapToLineList drops the line; it is not tried as an
     * image.
     */
    fun ReceiptDto.TextLineDto.mapToLine(): Receipt.Line? = when {
        text != null -> mapToTextLine()
        code != null -> mapToCode()
        image?.data != null -> mapToImageData()
        image?.url != null -> mapToImageUrl()
        else -> null
    }

    private fun ReceiptDto.TextLineDto.mapToTextLine(): Receipt.TextLine? =
        text?.let { text -> Receipt.TextLine(text, metaData?.mapToMeta(), format?.mapToFormat()) }

    private fun ReceiptDto.TextLineDto.mapToImageData(): Receipt.ImageData? {
        // The local val gives a stable reference, so the lambda reads width and height from the
        // same object whose data was checked.
        val image = image
        return image?.data?.let { imageData ->
            Receipt.ImageData(imageData, image.width, image.height, format?.mapToFormat())
        }
    }

    private fun ReceiptDto.TextLineDto.mapToImageUrl(): Receipt.ImageUrl? {
        val image = image
        return image?.url?.let { imageUrl ->
            Receipt.ImageUrl(imageUrl, image.width, image.height, format?.mapToFormat())
        }
    }

    /**
     * A Code is built only when code, its data and its type are all non-null; height and format
     * may still be null.
     */
    private fun ReceiptDto.TextLineDto.mapToCode(): Receipt.Code? =
        code?.let { code ->
            code.data?.let { codeData ->
                code.type?.let { codeType ->
                    Receipt.Code(codeData, codeType.mapToCodeType(), code.height, format?.mapToFormat())
                }
            }
        }

    private fun ReceiptDto.MetaDataDto.mapToMeta(): Receipt.MetaData = Receipt.MetaData(
        name = name,
        currency = currency,
        price = price,
        itemCount = itemCount,
        returnCount = returnCount
    )

    private fun ReceiptDto.FormatDto.mapToFormat(): Receipt.Format = Receipt.Format(
        isBold = isBold,
        alignment = alignment.mapToAlignment()
    )

    /**
     * This when has no else, so adding a constant to AlignmentDto stops compilation until a branch
     * is added here; mapToCodeType below works the same way.
     */
    private fun ReceiptDto.FormatDto.AlignmentDto.mapToAlignment(): Receipt.Format.Alignment = when (this) {
        ReceiptDto.FormatDto.AlignmentDto.CENTER -> Receipt.Format.Alignment.CENTER
        ReceiptDto.FormatDto.AlignmentDto.LEFT -> Receipt.Format.Alignment.LEFT
        ReceiptDto.FormatDto.AlignmentDto.RIGHT -> Receipt.Format.Alignment.RIGHT
    }

    private fun ReceiptDto.CodeDto.TypeDto.mapToCodeType(): Receipt.Code.Type = when (this) {
        ReceiptDto.CodeDto.TypeDto.AZTEC_CODE -> Receipt.Code.Type.AZTEC_CODE
        ReceiptDto.CodeDto.TypeDto.CODABAR -> Receipt.Code.Type.CODABAR
        ReceiptDto.CodeDto.TypeDto.CODE_39 -> Receipt.Code.Type.CODE_39
        ReceiptDto.CodeDto.TypeDto.CODE_93 -> Receipt.Code.Type.CODE_93
        ReceiptDto.CodeDto.TypeDto.CODE_128 -> Receipt.Code.Type.CODE_128
        ReceiptDto.CodeDto.TypeDto.DATA_MATRIX -> Receipt.Code.Type.DATA_MATRIX
        ReceiptDto.CodeDto.TypeDto.GTIN_8 -> Receipt.Code.Type.GTIN_8
        ReceiptDto.CodeDto.TypeDto.GTIN_13 -> Receipt.Code.Type.GTIN_13
        ReceiptDto.CodeDto.TypeDto.ITF -> Receipt.Code.Type.ITF
        ReceiptDto.CodeDto.TypeDto.PDF417 -> Receipt.Code.Type.PDF417
        ReceiptDto.CodeDto.TypeDto.QR_CODE -> Receipt.Code.Type.QR_CODE
        ReceiptDto.CodeDto.TypeDto.UPC_A -> Receipt.Code.Type.UPC_A
        ReceiptDto.CodeDto.TypeDto.UPC_E -> Receipt.Code.Type.UPC_E
    }
}
