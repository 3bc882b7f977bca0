package de.tortanix.wallet.feature.receipt.drawer

import android.graphics.Paint
import android.graphics.Typeface

/**
 * How the text of a receipt is drawn; [textSize] in pixels, [lineHeight] as a multiple of it.
 */
data class TextFormat(
    val textSize: Float,
    val align: Paint.Align,
    val lineHeight: Float,
    val textColor: Int,
    val backgroundColor: Int,
    val shadowColor: Int?,
    val isItalic: Boolean,
    val isLightItalic: Boolean,
    val isHeavyItalic: Boolean,
    val typeface: Typeface,
    val isBold: Boolean = false,
    val isUnderlined: Boolean = false,
    val isStroked: Boolean = false,
)
