/*
 * Draws one receipt text row across the full canvas width. The style properties write straight
 * into one Paint, and each drawing pass sets that Paint's color before it draws, so every pass
 * reuses and changes the same Paint. Height is the text size scaled by lineHeight, and the
 * baseline is the font ascent scaled the same way.
 */
package de.tortanix.wallet.feature.receipt.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

class DrawerTextLine(val text: String) : DrawerItem {

    private val paint = Paint()
    var textColor = Color.BLACK
    var foregroundColor: Int? = null
    var backgroundColor: Int? = null
    var lineHeight = 1.0f
    var stroked = false

    init {
        paint.textSize = 18f
        paint.typeface = Typeface.DEFAULT
    }

    var align: Paint.Align
        get() = paint.textAlign
        set(value) {
            paint.textAlign = value
        }

    var typeface: Typeface
        get() = paint.typeface
        set(value) {
            paint.typeface = value
        }

    var textSize: Float
        get() = paint.textSize
        set(value) {
            paint.textSize = value
        }

    var underlined: Boolean
        get() = paint.isUnderlineText
        set(value) {
            paint.isUnderlineText = value
        }

    var bold: Boolean
        get() = paint.isFakeBoldText
        set(value) {
            paint.isFakeBoldText = value
        }

    override val width: Float
        get() = paint.measureText(text)

    override val height: Float
        get() = textSize * lineHeight

    /**
     * The background fills the row before the text is drawn. The foreground fill is drawn on top
     * afterwards, so it tints the text.
     */
    override fun drawOnCanvas(canvas: Canvas, x: Float, y: Float) {
        backgroundColor?.let { drawTextBackground(canvas, y, it) }
        drawText(canvas, x, y)
        foregroundColor?.let { drawTextBackground(canvas, y, it) }
    }

    private fun drawText(canvas: Canvas, x: Float, y: Float) {
        paint.color = textColor
        canvas.drawText(text, getX(canvas, x), getY(y), paint)
        drawStroke(canvas, y)
    }

    private fun drawStroke(canvas: Canvas, y: Float) {
        if (stroked) {
            paint.color = textColor
            // The strike line sits halfway down to the baseline. It is one pixel tall and spans
            // the whole canvas, whatever the text width.
            val strokeY = y + getBaseline() / 2
            canvas.drawRect(0f, strokeY, canvas.width.toFloat(), strokeY + 1, paint)
        }
    }

    private fun drawTextBackground(canvas: Canvas, y: Float, color: Int) {
        paint.color = color
        canvas.drawRect(0f, y, canvas.width.toFloat(), y + height, paint)
    }

    /**
     * With CENTER or RIGHT, the Paint anchors the text at the given point, so x is ignored and the
     * canvas middle or right edge is used instead.
     */
    private fun getX(canvas: Canvas, x: Float) = if (paint.textAlign == Paint.Align.CENTER) {
        canvas.width.toFloat() / 2
    } else if (paint.textAlign == Paint.Align.RIGHT) {
        canvas.width.toFloat()
    } else {
        x
    }

    private fun getY(y: Float) = getBaseline() + y

    /**
     * ascent() is negative, so negating it gives the distance from the row top to the baseline.
     * For example, ascent -17 with lineHeight 1.5 puts the baseline 25.5 below y.
     */
    private fun getBaseline() = -paint.ascent() * lineHeight
}
