/*
 * Clears both caches on the IO dispatcher, the image cache first.
 */
package de.tortanix.bela.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.io.CacheRepository
import de.tortanix.ui.image.ImageProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Empties the image cache and the app's cache folder. */
class CacheRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val imageProvider: ImageProvider,
) : CacheRepository {

    override suspend fun clear() = withContext(Dispatchers.IO) {
        imageProvider.clearCache()
        // Only the folder's children are deleted; a null listFiles result, such as for an
        // unreadable folder, deletes nothing.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        // Makes the block return Unit.
        Unit
    }
}
