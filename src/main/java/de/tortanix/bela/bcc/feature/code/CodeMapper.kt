/*
 * Turns Code into a bitmap config and merges a loaded Value into Code and State.
 */
package de.tortanix.bela.bcc.feature.code

import com.google.zxing.BarcodeFormat

import de.tortanix.bela.bcc.feature.code.CodeContract.Value
import de.tortanix.wallet.feature.checkout.BitmapCode

internal fun CodeContract.Code.getBitmapConfig(): BitmapCode.Config? {
    return if (data != null && size != null) BitmapCode.Config(
        data,
        BarcodeFormat.QR_CODE,
        size,
        -1,
        0
    ) else null
}

/**
 * A null value sets data to null, so getBitmapConfig returns null.
 */
internal infix fun CodeContract.Code.update(value: Value?) = copy(data = value?.data)
internal fun CodeContract.State.update(
    value: Value?,
    isLoading: Boolean
) = copy(otp = value?.otp, clientId = value?.clientId, isLoading = isLoading)
