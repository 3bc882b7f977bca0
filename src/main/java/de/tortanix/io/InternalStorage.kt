/*
 * Builds a FileStorage rooted at the app's private files directory, optionally extended by a
 * subdirectory through assemblePath.
 */
package de.tortanix.io

import android.content.Context

class InternalStorage(context: Context, subDir: String? = null, md5: Boolean)
	: FileStorage(context, getAbsolutePath(context, subDir), md5) {
	
	companion object {
		
		private fun getAbsolutePath(context: Context, subDir: String?): String {
			val baseDir = context.filesDir.absolutePath
			return assemblePath(baseDir, subDir)
		}
	}
}
