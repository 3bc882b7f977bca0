/*
 * Extension that puts a UiImage on a floating action button and picks the setter by image kind.
 * URL images go through loadUrl.
 */
package de.tortanix.ui.view

import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.loadUrl

fun FloatingActionButton.setImage(image: UiImage?)
{
    // Null, or any UiImage kind not listed here, clears the image.
    when (image)
    {
        is UiImage.Drawable -> setImageDrawable(image.drawable)

        is UiImage.Bitmap -> setImageBitmap(image.bitmap)

        is UiImage.Resource -> setImageResource(image.drawableRes)

        is UiImage.Url -> loadUrl(image.imageUrl)

        else -> setImageDrawable(null)
    }
}
