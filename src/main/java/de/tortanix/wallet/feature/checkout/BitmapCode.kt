/*
 * Renders a string as a barcode bitmap with ZXing. create delegates to encodeAsBitmap, which
 * encodes on the Default dispatcher and paints each matrix module into an ARGB pixel array. Any
 * exception is logged as a warning and returned as Result.Failure instead of thrown.
 */
package de.tortanix.wallet.feature.checkout

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.log.Log
import de.tortanix.ui.view.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapCode {
    /**
     * The bitmap takes its dimensions from the encoded matrix, not directly from size.
     */
    data class Config(
        val data: String,
        val type: BarcodeFormat,
        val size: Size,
        val foregroundColor: Int = Color.BLACK,
        val backgroundColor: Int = Color.WHITE,
        val options: Map<EncodeHintType, Any> = mapOf(),
    )

    suspend fun create(config: Config): Result<Bitmap, Error> {
        return try {
            Result.Success(
                encodeAsBitmap(config),
            )
        } catch (e: Exception) {
            Log.warning(this@BitmapCode, e)
            Result.Failure(
                Error.Failure
            )
        }
    }

    private suspend fun encodeAsBitmap(
        config: Config,
    ): Bitmap = withContext(Dispatchers.Default) {
        val matrix = MultiFormatWriter().encode(
            config.data,
            config.type,
            config.size.width,
            config.size.height,
            config.options,
        )
        val width = matrix.width
        val height = matrix.height
        // Paint every module of the matrix in the foreground color, the rest in the background color
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Pixels are stored row by row: (3, 2) in a 10-wide matrix is index 23.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) config.foregroundColor else config.backgroundColor
            }
        }
        // createBitmap reads the array in that row order, with a stride equal to width.
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
