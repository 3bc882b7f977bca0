package de.tortanix.wallet.feature.receipt.drawer

import android.graphics.Canvas

/**
 * One line of a drawn receipt.
 */
interface DrawerItem {
    val width: Float
    val height: Float

    fun drawOnCanvas(canvas: Canvas, x: Float, y: Float)
}
