/*
 * Builds a FileStorage rooted at the app's cache directory, optionally extended by a subdirectory
 * through assemblePath; md5 must be passed explicitly.
 */
package de.tortanix.io

import android.content.Context

class AppCache(context: Context, subDir: String? = null, md5: Boolean)
	: FileStorage(context, getAbsolutePath(context, subDir), md5) {
	
	companion object {
		
		private fun getAbsolutePath(context: Context, subDir: String?): String {
			val baseDir = context.cacheDir.absolutePath
			return assemblePath(baseDir, subDir)
		}
	}
}
