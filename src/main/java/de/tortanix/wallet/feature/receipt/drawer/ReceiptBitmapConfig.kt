package de.tortanix.wallet.feature.receipt.drawer

/**
 * The layout of a drawn receipt: [innerWidth] in pixels; QR codes take [qrCodeRatio] of it and
 * barcodes [barcodeWidthRatio], barcodes being [barcodeHeightLines] text lines high.
 */
interface ReceiptBitmapConfig {
    val format: TextFormat
    val innerWidth: Int
    val qrCodeRatio: Float
    val barcodeWidthRatio: Float
    val barcodeHeightLines: Float
}

/**
 * A receipt as wide as a thermal till roll (80 mm at 203 dpi).
 */
class ReceiptBitmapConfigImpl(
    textFormat: TextFormat,
) : ReceiptBitmapConfig {
    override val format: TextFormat = textFormat
    override val innerWidth: Int = 576
    override val qrCodeRatio: Float = 0.5f
    override val barcodeWidthRatio: Float = 0.8f
    override val barcodeHeightLines: Float = 4f
}
