/*
 * Converts a domain receipt into its database entity and stores all receipt lines as one
 * serialized string. Every line, whatever its subtype, becomes the same TextLineDto shape in which
 * only the field for its kind is filled: text, code or image, and for images either url or data.
 * Format is carried for every kind, while metadata is written only for text lines. Enum values are
 * translated one to one through explicit when branches.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.data.serialization.Json.serialize
import de.tortanix.wallet.data.api.dto.ReceiptDto.CodeDto
import de.tortanix.wallet.data.api.dto.ReceiptDto.FormatDto
import de.tortanix.wallet.data.api.dto.ReceiptDto.ImageDto
import de.tortanix.wallet.data.api.dto.ReceiptDto.MetaDataDto
import de.tortanix.wallet.data.api.dto.ReceiptDto.TextLineDto
import de.tortanix.wallet.data.db.entity.ReceiptEntity
import de.tortanix.wallet.domain.model.Receipt
import de.tortanix.wallet.domain.model.Receipt.Code
import de.tortanix.wallet.domain.model.Receipt.Code.Type
import de.tortanix.wallet.domain.model.Receipt.Format
import de.tortanix.wallet.domain.model.Receipt.ImageData
import de.tortanix.wallet.domain.model.Receipt.ImageUrl
import de.tortanix.wallet.domain.model.Receipt.Line
import de.tortanix.wallet.domain.model.Receipt.MetaData
import de.tortanix.wallet.domain.model.Receipt.TextLine

internal object ReceiptDomainMapper {

    /**
     * Id, transaction id, date and parent id pass through unchanged; only the lines are encoded.
     */
    internal fun Receipt.mapToEntity(): ReceiptEntity =
        ReceiptEntity(id, transactionId, date, parentId, lines.mapToEntityList())

    /**
     * Serializes the DTO list in the receipt's own line order.
     */
    private fun List<Line>.mapToEntityList(): String =
        map { it.mapToDto() }.serialize()

    /**
     * The when has no else branch, so Line must be sealed, and a new line subtype will not compile
     * until it gets a branch here.
     */
    private fun Line.mapToDto(): TextLineDto =
        when (this) {
            is TextLine -> mapToDto()
            is Code -> mapToDto()
            is ImageUrl -> mapToDto()
            is ImageData -> mapToDto()
        }

    /**
     * Missing format or metadata stay null in the DTO rather than getting defaults.
     */
    private fun TextLine.mapToDto(): TextLineDto =
        TextLineDto(
            text,
            image = null,
            code = null,
            format = format?.mapToDto(),
            metaData = metaData?.mapToDto()
        )

    /**
     * The barcode payload, symbology and height travel together in one CodeDto, and code lines
     * never carry metadata.
     */
    private fun Code.mapToDto(): TextLineDto =
        TextLineDto(
            text = null,
            image = null,
            code = CodeDto(
                data,
                type.mapToDto(),
                height
            ),
            format = format?.mapToDto(),
            metaData = null
        )

    /**
     * URL images leave data null, and ImageData below is the mirror case with url null, so the
     * stored DTO tells the two apart by which field is set.
     */
    private fun ImageUrl.mapToDto(): TextLineDto = TextLineDto(
        text = null,
        image = ImageDto(
            data = null,
            url = url,
            width = width,
            height = height
        ),
        code = null,
        format = format?.mapToDto(),
        metaData = null,
    )

    private fun ImageData.mapToDto(): TextLineDto = TextLineDto(
        text = null,
        image = ImageDto(
            data = data,
            url = null,
            width = width,
            height = height
        ),
        code = null,
        format = format?.mapToDto(),
        metaData = null
    )

    private fun MetaData.mapToDto(): MetaDataDto =
        MetaDataDto(
            name = name,
            currency = currency,
            price = price,
            itemCount = itemCount,
            returnCount = returnCount
        )

    private fun Format.mapToDto(): FormatDto =
        FormatDto(isBold, alignment.mapToDto())

    /**
     * Constants map by identical names, so adding an alignment or code type needs a matching
     * branch here and a matching DTO constant.
     */
    private fun Format.Alignment.mapToDto(): FormatDto.AlignmentDto =
        when (this) {
            Format.Alignment.CENTER -> FormatDto.AlignmentDto.CENTER
            Format.Alignment.LEFT -> FormatDto.AlignmentDto.LEFT
            Format.Alignment.RIGHT -> FormatDto.AlignmentDto.RIGHT
        }

    private fun Code.Type.mapToDto(): CodeDto.TypeDto =
        when (this) {
            Type.CODE_128 -> CodeDto.TypeDto.CODE_128
            Type.GTIN_8 -> CodeDto.TypeDto.GTIN_8
            Type.GTIN_13 -> CodeDto.TypeDto.GTIN_13
            Type.UPC_A -> CodeDto.TypeDto.UPC_A
            Type.UPC_E -> CodeDto.TypeDto.UPC_E
            Type.CODE_39 -> CodeDto.TypeDto.CODE_39
            Type.CODE_93 -> CodeDto.TypeDto.CODE_93
            Type.ITF -> CodeDto.TypeDto.ITF
            Type.CODABAR -> CodeDto.TypeDto.CODABAR
            Type.PDF417 -> CodeDto.TypeDto.PDF417
            Type.DATA_MATRIX -> CodeDto.TypeDto.DATA_MATRIX
            Type.AZTEC_CODE -> CodeDto.TypeDto.AZTEC_CODE
            Type.QR_CODE -> CodeDto.TypeDto.QR_CODE
        }

}
