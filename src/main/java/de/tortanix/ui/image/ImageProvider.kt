/*
 * Declares image loading as an interface. Hilt binds it to GlideImageProvider in the singleton
 * component, and getImageProvider reaches that binding from code that cannot be injected.
 */
package de.tortanix.ui.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import dagger.Binds
import dagger.Module
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

interface ImageProvider {

    fun loadImage(imageView: ImageView, url: String?)

    suspend fun loadBitmap(url: String?): Bitmap

    fun clearCache()
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ImageProviderEntryPoint {
    fun imageProvider(): ImageProvider
}

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ImageProviderModule {
    /**
     * Any injection of ImageProvider gets GlideImageProvider; the provider must itself be
     * injectable.
     */
    @Binds
    abstract fun bindImageProvider(provider: GlideImageProvider): ImageProvider
}

/**
 * Uses the application context, so any Context works; it resolves the singleton-component binding.
 */
fun getImageProvider(context: Context): ImageProvider =
    EntryPointAccessors.fromApplication(context.applicationContext, ImageProviderEntryPoint::class.java)
        .imageProvider()
