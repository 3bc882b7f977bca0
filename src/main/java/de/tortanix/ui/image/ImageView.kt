/*
 * Binds a UiImage to an ImageView by picking the setter that fits each variant; URLs go through
 * the provider returned by getImageProvider.
 */
package de.tortanix.ui.image

import android.widget.ImageView

fun ImageView.setImage(image: UiImage?) {
    when (image) {
        is UiImage.Drawable -> setImageDrawable(image.drawable)
        is UiImage.Bitmap -> setImageBitmap(image.bitmap)
        is UiImage.Resource -> setImageResource(image.drawableRes)
        is UiImage.Url -> loadUrl(image.imageUrl)
        // Null clears whatever image the view held.
        null -> setImageDrawable(null)
    }
}

fun ImageView.loadUrl(url: String?) {
    getImageProvider(context).loadImage(this, url)
}
