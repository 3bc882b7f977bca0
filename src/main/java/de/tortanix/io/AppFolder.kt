/*
 * Builds a FileStorage rooted at the application's data directory plus an optional subdirectory;
 * unlike the sibling storages, md5 defaults to false.
 */
package de.tortanix.io

import android.content.Context

class AppFolder(context: Context, subDir: String? = null, md5: Boolean = false)
	: FileStorage(context, getAbsolutePath(context, subDir), md5) {
	
	companion object {
		
		private fun getAbsolutePath(context: Context, subDir: String?): String {
			val baseDir = context.applicationInfo.dataDir
			return assemblePath(baseDir, subDir)
		}
	}
}
