package com.sytalor.library.internal

import java.io.File

/**
 * Scans PATH environment directories for Magisk binary artifacts.
 */
class PathScanner {
    val pathDirs: List<String> =
        try {
            // When PATH is unset, the !! throws and the list stays empty, so hasMagiskBinary
            // returns false.
            System.getenv("PATH")!!.split(":")
        } catch (_: Exception) {
            emptyList()
        }

    /**
     * Looks for a `magisk` file in any PATH directory.
     *
     * @return true if such a file exists, false otherwise.
     */
    fun hasMagiskBinary(): Boolean {
        for (dir in pathDirs) {
            val file = File(dir, "magisk")
            // Only existence is checked. A directory or non-executable file named magisk also
            // counts.
            if (file.exists()) return true
        }
        return false
    }
}
