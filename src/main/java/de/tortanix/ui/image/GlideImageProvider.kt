/*
 * Loads images with Glide: into an ImageView through that view's context, or as a bitmap and a
 * disk-cache clear through the injected application context.
 */
package de.tortanix.ui.image

import android.graphics.Bitmap
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.log.Log
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GlideImageProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : ImageProvider {

    override fun loadImage(imageView: ImageView, url: String?) {
        Glide
            .with(imageView.context)
            .load(url)
            .centerInside()
            .into(imageView)
    }

    /**
     * submit().get() blocks until decoding ends, so it runs on the IO dispatcher; a failed load
     * throws out of get() to the caller.
     */
    override suspend fun loadBitmap(url: String?): Bitmap = withContext(Dispatchers.IO) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()
            .get()
    }

    override fun clearCache() {
        try {
            // Any exception here goes to Log.info and is not rethrown.
            Glide.get(context).clearDiskCache()
        } catch (e: Exception) {
            Log.info(this, e)
        }
    }
}
