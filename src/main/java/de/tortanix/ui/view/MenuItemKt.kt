/*
 * Maps a UiImage onto a MenuItem icon: drawables and resources are set, while bitmaps, URLs, null
 * and other cases clear it.
 */
package de.tortanix.ui.view

import android.view.MenuItem
import de.tortanix.ui.image.UiImage

fun MenuItem.setIcon(image: UiImage?) {
  when (image) {
    is UiImage.Drawable -> setIcon(image.drawable)
    is UiImage.Bitmap -> setIcon(null)
    is UiImage.Resource -> setIcon(image.drawableRes)
    is UiImage.Url -> setIcon(null)
    else -> setIcon(null)
  }
}
