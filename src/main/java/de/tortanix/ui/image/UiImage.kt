/*
 * Models an image from one of four sources as a sealed type, with converters from each source type
 * and an equality check across variants.
 */
package de.tortanix.ui.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * True only when both sides are the same variant with equal payload; e.g. Url("a") against
 * Resource(1) casts to null, so "a" == null gives false.
 */
fun UiImage.isEqualTo(image: UiImage?): Boolean = when (this) {
    is UiImage.Drawable -> drawable == (image as? UiImage.Drawable)?.drawable
    is UiImage.Bitmap -> bitmap == (image as? UiImage.Bitmap)?.bitmap
    is UiImage.Url -> imageUrl == (image as? UiImage.Url)?.imageUrl
    is UiImage.Resource -> image is UiImage.Resource && drawableRes == image.drawableRes
}

fun @receiver:DrawableRes Int.toUiImage(): UiImage = UiImage.Resource(this)

fun Bitmap.toUiImage(): UiImage = UiImage.Bitmap(this)

fun Drawable.toUiImage(): UiImage = UiImage.Drawable(this)

fun String.toUiImage(): UiImage = UiImage.Url(this)

sealed interface UiImage {
    data class Drawable(val drawable: android.graphics.drawable.Drawable) : UiImage
    data class Bitmap(val bitmap: android.graphics.Bitmap) : UiImage
    data class Resource(@DrawableRes val drawableRes: Int) : UiImage
    data class Url(val imageUrl: String) : UiImage
}
