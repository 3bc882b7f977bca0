/*
 * Maps each CodeType to the matching ZXing BarcodeFormat through an exhaustive when.
 */
package de.tortanix.wallet.feature.checkout

import com.google.zxing.BarcodeFormat

internal fun CodeType.toBarcodeFormat(): BarcodeFormat {

    return when (this) {
        CodeType.QR_CODE -> BarcodeFormat.QR_CODE
        CodeType.CODE_128 -> BarcodeFormat.CODE_128
    }
}
