/*
 * Wraps a bitmap as a receipt drawer item whose size is the bitmap's pixel size. It draws the
 * bitmap with its top at the given y, and its alignment sets where it sits across the canvas.
 */
package de.tortanix.wallet.feature.receipt.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class DrawerImage(private val bitmap: Bitmap) : DrawerItem {

    private val paint = Paint()

    override val width: Float = bitmap.width.toFloat()
    override val height: Float = bitmap.height.toFloat()

    var align: Paint.Align
        get() = paint.textAlign
        set(value) {
            paint.textAlign = value
        }

    override fun drawOnCanvas(canvas: Canvas, x: Float, y: Float) {
        canvas.drawBitmap(bitmap, getX(canvas, x), getY(y), paint)
    }

    /**
     * Offsets x by the alignment. On a 400-wide canvas, a 100-wide image gets x+0 for LEFT, x+150
     * for CENTER and x+300 for RIGHT.
     */
    private fun getX(canvas: Canvas, x: Float): Float = x +
        when (align) {
            Paint.Align.LEFT -> 0f
            Paint.Align.CENTER -> (canvas.width - width) / 2
            Paint.Align.RIGHT -> canvas.width - width
        }

    @Suppress("UnnecessaryVariable")
    private fun getY(y: Float): Float {
        return y
    }
}
