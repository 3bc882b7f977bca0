package de.tortanix.wallet.feature.checkout

/**
 * Null until both the data and the size of the image are known, so nothing is drawn before.
 */
internal fun toBitmapCodeConfig(code: CodeContract.Code): BitmapCode.Config? {
    val data = code.data ?: return null
    val size = code.size ?: return null
    return BitmapCode.Config(data = data, type = code.format, size = size)
}
