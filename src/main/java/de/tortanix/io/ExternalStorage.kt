/*
 * Builds a FileStorage rooted at the device's shared external storage directory plus an optional
 * subdirectory; the path needs no Context.
 */
package de.tortanix.io

import android.content.Context
import android.os.Environment

class ExternalStorage(context: Context, subDir: String? = null, md5: Boolean)
	: FileStorage(context, getAbsolutePath(subDir), md5) {
	
	companion object {
		
		private fun getAbsolutePath(subDir: String?): String {
			val baseDir = Environment.getExternalStorageDirectory().absolutePath
			return assemblePath(baseDir, subDir)
		}
	}
}
