package com.sytalor.library.internal.magisk

import com.sytalor.library.internal.PathScanner
import java.io.File

/**
 * Magisk checks that read the file system and /proc directly, without the shell or PATH.
 */
private val magiskBinaryPaths = listOf(
    "/sbin/magisk",
    "/system/bin/magisk",
    "/system/xbin/magisk",
    "/debug_ramdisk/magisk",
    "/data/adb/magisk",
)

/** True if a Magisk binary or its data folder exists at one of its known places. */
fun hasMagiskBinary(): Boolean = magiskBinaryPaths.any { File(it).exists() }

/** True if a mount point of this process comes from Magisk. */
fun hasMagiskMount(): Boolean =
    File("/proc/self/mountinfo").readLines().any { it.contains("magisk") }

/** True if a process named magiskd runs. */
fun hasMagiskDaemon(): Boolean =
    File("/proc").listFiles { file -> file.name.all(Char::isDigit) }.orEmpty().any { process ->
        runCatching { File(process, "cmdline").readText() }.getOrDefault("").substringBefore('\u0000')
            .substringAfterLast('/') == "magiskd"
    }

/** Pid of the process tracing this one, 0 if none. */
fun getTracerPid(): Int =
    File("/proc/self/status").readLines()
        .firstOrNull { it.startsWith("TracerPid:") }
        ?.substringAfter(':')?.trim()?.toInt() ?: 0

fun isMagiskPresent(): Boolean = hasMagiskBinary() || hasMagiskMount()

fun isMagiskRunning(): Boolean = hasMagiskDaemon()

/** Magisk runs but cannot be found through PATH. */
fun isMagiskHidden(): Boolean = hasMagiskDaemon() && !PathScanner().hasMagiskBinary()

/** Version code reported by `magisk -V`, 0 if Magisk is not found. */
fun getMagiskVersion(): Int {
    var process: Process? = null
    return try {
        process = Runtime.getRuntime().exec(arrayOf("magisk", "-V"))
        val output = process.inputStream.bufferedReader().readText().trim()
        if (process.waitFor() == 0) output.toIntOrNull() ?: 0 else 0
    } catch (e: Exception) {
        0
    } finally {
        process?.destroy()
    }
}
