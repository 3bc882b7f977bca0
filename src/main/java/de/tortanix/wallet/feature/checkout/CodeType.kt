/*
 * The two kinds of code supported here: QR code and Code 128.
 */
package de.tortanix.wallet.feature.checkout

enum class CodeType {
    QR_CODE,
    CODE_128,
}
