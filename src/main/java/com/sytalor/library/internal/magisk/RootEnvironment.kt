/*
 * Checks the current process for signs of a modified environment by three separate probes. One
 * looks for mount entries that contain any of the listed path fragments, one looks for a nonzero
 * tracer process id, and one asks the shell whether `which magisk` finds a command. Each probe
 * reads its source fresh on every call and keeps no state. Only the command probe turns failures
 * into false; the file probes let read or parse errors reach the caller.
 */
package com.sytalor.library.internal.magisk

import java.io.File
import kotlin.jvm.JvmStatic

internal class RootEnvironment {

    companion object RootDetector {
        val rootPaths = listOf("magisk", "core/img", "core/mirror")

        // True if any mount entry of this process contains one of the root paths
        fun hasMagiskMount(): Boolean {
            // This is a plain substring match, so a fragment anywhere in an entry counts. The
            // whole mounts file is read at once, and an IOException reaches the caller.
            return File("/proc/self/mounts").readLines().any { line -> rootPaths.any { it in line } }
        }

        // Returns the first non-zero TracerPid from the process status, or 0
        fun getTracerPid(): Int {
            val fis = File("/proc/self/status")
            fis.readLines().forEach {
                if (it.startsWith("TracerPid")) {
                    // A line such as "TracerPid:\t1234" splits to "\t1234", trims to 1234 and is
                    // returned; a malformed value throws NumberFormatException to the caller.
                    val tracerPid = it.split(":")[1].trim().toInt()
                    if (tracerPid != 0) {
                        return tracerPid
                    }
                }
            }
            return 0
        }

        @JvmStatic
        fun hasMagiskBinary(): Boolean {
            var process: Process? = null
            return try {
                process = Runtime.getRuntime().exec("which magisk")
                // waitFor blocks until `which` exits, and only exit status 0 (command found) gives
                // true.
                process.waitFor() == 0
            } catch (ex: Exception) {
                false
            } finally {
                process?.destroy()
            }
        }
    }
}
