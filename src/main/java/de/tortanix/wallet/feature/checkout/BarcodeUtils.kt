/*
 * Splits ZXing barcode formats into 2D, meaning the five matrix or stacked formats listed, and 1D,
 * meaning all others.
 */
package de.tortanix.wallet.feature.checkout

import com.google.zxing.BarcodeFormat

object BarcodeUtils {
    fun BarcodeFormat.is1D() = !is2D()

    fun BarcodeFormat.is2D() = when (this) {
        BarcodeFormat.QR_CODE,
        BarcodeFormat.AZTEC,
        BarcodeFormat.DATA_MATRIX,
        BarcodeFormat.PDF_417,
        BarcodeFormat.MAXICODE -> true
        else -> false
    }
}
