/*
 * Turns receipt domain lines into drawer items for the receipt bitmap. Text lines become styled
 * text rows, using the config format merged with the line's own format. Codes are rendered to a
 * bitmap by BitmapCode at a size taken from the config, and they fall back to a text row when
 * rendering fails. Images come from a URL or from Base64 data and are scaled to the inner width,
 * keeping their aspect ratio, and centered.
 */
package de.tortanix.wallet.feature.receipt.drawer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.util.Base64

import com.google.zxing.BarcodeFormat

import de.tortanix.data.Result
import de.tortanix.ui.image.getImageProvider
import de.tortanix.ui.view.Size
import de.tortanix.wallet.domain.model.Receipt
import de.tortanix.wallet.feature.checkout.BitmapCode

import kotlin.math.roundToInt

/**
 * Line types other than the four handled here give null, as do images that cannot be loaded or
 * decoded.
 */
suspend fun Receipt.Line.toDrawerItem(context: Context, config: ReceiptBitmapConfig): DrawerItem? = when (this) {
    is Receipt.TextLine -> toDrawerItem(config)
    is Receipt.Code -> toDrawerItem(config)
    is Receipt.ImageUrl -> toDrawerItem(context, config)
    is Receipt.ImageData -> toDrawerItem(config)
    else -> null
}

private fun Receipt.TextLine.toDrawerItem(config: ReceiptBitmapConfig): DrawerItem = DrawerTextLine(text = text)
    .also { line ->
        config.format.apply(format).run {
            line.align = this.align
            line.typeface = typeface
            line.bold = isBold
            line.underlined = isUnderlined
            line.stroked = isStroked
            line.textSize = textSize
            line.lineHeight = lineHeight
            line.textColor = textColor
        }
        // A positive returnCount overlays the row with translucent red (alpha 80), drawn over the
        // text. A null or zero count leaves the row untinted.
        line.foregroundColor = metaData?.toForegroundColor()
        line.backgroundColor = null
    }

private fun Receipt.MetaData.toForegroundColor(): Int? = if (returnCount?.let { it > 0 } == true) {
    Color.argb(80, 255, 0, 0)
} else {
    null
}

private suspend fun Receipt.Code.toDrawerItem(config: ReceiptBitmapConfig): DrawerItem {
    val innerWidth = config.innerWidth
    // 2D codes are square: the line's height, or innerWidth times qrCodeRatio (for example 300 ×
    // 0.5 gives 150×150). Linear codes use a fraction of the inner width, and their height is
    // either given or a number of text lines at the config text size.
    val (barcodeWidth, barcodeHeight) = if (is2Dimensional) {
        with(height?.toFloat() ?: (innerWidth * config.qrCodeRatio)) {
            this to this
        }
    } else {
        innerWidth * config.barcodeWidthRatio to
            (height?.toFloat() ?: (config.format.textSize * config.barcodeHeightLines))
    }

    // When rendering fails, the code's raw data is shown as a text row with the same format.
    return when (val result = createBitmap(Size(barcodeWidth.roundToInt(), barcodeHeight.roundToInt()))) {
        is Result.Success -> DrawerImage(result.value).apply {
            // Codes are centered unless the line's format gives an alignment.
            align = format?.alignment?.toAlign() ?: Paint.Align.CENTER
        }
        is Result.Failure -> toTextLine().toDrawerItem(config)
    }
}

private fun Receipt.Code.toTextLine(): Receipt.TextLine = Receipt.TextLine(
    text = data,
    metaData = null,
    format = format,
)

val Receipt.Code.is2Dimensional: Boolean
    get() = when (type) {
        Receipt.Code.Type.QR_CODE,
        Receipt.Code.Type.DATA_MATRIX,
        Receipt.Code.Type.AZTEC_CODE,
        -> true
        else -> false
    }

suspend fun Receipt.Code.createBitmap(size: Size): Result<Bitmap, de.tortanix.data.Error> = BitmapCode.create(
    config = BitmapCode.Config(
        data = data,
        type = type.toBarcodeFormat(),
        size = size,
    ),
)

private fun Receipt.Code.Type.toBarcodeFormat(): BarcodeFormat = when (this) {
    Receipt.Code.Type.QR_CODE -> BarcodeFormat.QR_CODE
    Receipt.Code.Type.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
    Receipt.Code.Type.AZTEC_CODE -> BarcodeFormat.AZTEC
    Receipt.Code.Type.CODE_128 -> BarcodeFormat.CODE_128
    Receipt.Code.Type.GTIN_8 -> BarcodeFormat.EAN_8
    Receipt.Code.Type.GTIN_13 -> BarcodeFormat.EAN_13
    Receipt.Code.Type.UPC_A -> BarcodeFormat.UPC_A
    Receipt.Code.Type.UPC_E -> BarcodeFormat.UPC_E
    Receipt.Code.Type.CODE_39 -> BarcodeFormat.CODE_39
    Receipt.Code.Type.CODE_93 -> BarcodeFormat.CODE_93
    Receipt.Code.Type.ITF -> BarcodeFormat.ITF
    Receipt.Code.Type.CODABAR -> BarcodeFormat.CODABAR
    Receipt.Code.Type.PDF417 -> BarcodeFormat.PDF_417
}

/**
 * Gives null when the provider returns no bitmap for the URL.
 */
private suspend fun Receipt.ImageUrl.toDrawerItem(context: Context, config: ReceiptBitmapConfig): DrawerItem? {
    val imageProvider = getImageProvider(context)
    return imageProvider.loadBitmap(url)
        ?.toDrawerItem(config)
}

private fun Receipt.ImageData.toDrawerItem(config: ReceiptBitmapConfig): DrawerItem? {
    val imageBytes = Base64.decode(data, Base64.NO_WRAP)
    // Empty decoded data, or bytes BitmapFactory cannot read, give null and no item.
    return if (imageBytes != null && imageBytes.isNotEmpty()) {
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        bitmap?.toDrawerItem(config)
    } else {
        null
    }
}

private fun Bitmap.toDrawerItem(config: ReceiptBitmapConfig): DrawerItem {
    // Scales the image to the inner width while keeping its aspect ratio. A 100×50 image with
    // innerWidth 300 has ratio 0.5 and becomes 300×150. Fractional heights are truncated.
    val ratio = height.toFloat() / width
    val width = config.innerWidth
    val height = (width * ratio).toInt()
    val scaledBitmap = Bitmap.createScaledBitmap(this, width, height, true)
    return DrawerImage(scaledBitmap).apply {
        align = Paint.Align.CENTER
    }
}

/**
 * Only the bold flag and the alignment come from the line's format. With no format, the config
 * format is used unchanged.
 */
private fun TextFormat.apply(format: Receipt.Format?): TextFormat = format
    ?.run {
        this@apply.copy(
            isBold = isBold,
            align = alignment.toAlign(),
        )
    } ?: this

private fun Receipt.Format.Alignment.toAlign(): Paint.Align = when (this) {
    Receipt.Format.Alignment.LEFT -> Paint.Align.LEFT
    Receipt.Format.Alignment.CENTER -> Paint.Align.CENTER
    Receipt.Format.Alignment.RIGHT -> Paint.Align.RIGHT
}
