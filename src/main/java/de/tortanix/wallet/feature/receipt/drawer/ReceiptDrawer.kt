/*
 * Renders a list of DrawerItems into one bitmap as wide as the config's innerWidth, stacking them
 * top to bottom at x 0.
 */
package de.tortanix.wallet.feature.receipt.drawer

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Draws the [items] one below the other on the background of the receipt.
 */
class ReceiptDrawer(
    private val items: List<DrawerItem>,
    private val config: ReceiptBitmapConfig,
) {
    fun draw(): Bitmap {
        // Heights are summed as Double, then truncated. For example, items of 20.5 and 30.7 give
        // 51. At least 1 keeps createBitmap from getting a zero height when the list is empty.
        val height = items.sumOf { it.height.toDouble() }.toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(config.innerWidth, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(config.format.backgroundColor)
        var y = 0f
        items.forEach { item ->
            item.drawOnCanvas(canvas, 0f, y)
            y += item.height
        }
        return bitmap
    }
}
