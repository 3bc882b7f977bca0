package com.sytalor.library

import com.sytalor.library.internal.PathScanner
import com.sytalor.library.internal.magisk.RootEnvironment

/**
 * Service implementation for configuration checking through IPC.
 *
 * Delegates to [com.sytalor.library.internal.magisk] utilities for the
 * actual detection.
 *
 * @see IConfigurationChecker
 * @see com.sytalor.library.internal.magisk
 */
class ConfigurationCheckerServiceImpl : IConfigurationChecker.ConfigurationCheckerStub() {
    /**
     * Returns the value of the internal isMagiskPresent function unchanged, with no local caching.
     */
    override fun isMagiskPresent(): Boolean = com.sytalor.library.internal.magisk.isMagiskPresent()

    override fun getMagiskVersion(): Int = com.sytalor.library.internal.magisk.getMagiskVersion()

    override fun isMagiskHidden(): Boolean = com.sytalor.library.internal.magisk.isMagiskHidden()

    /** Returns true if a Magisk binary was found in any PATH directory. */
    override fun isMagiskInPath(): Boolean {
        return PathScanner().hasMagiskBinary()
    }

    override fun isMagiskRunning(): Boolean = com.sytalor.library.internal.magisk.isMagiskRunning()

    /**
     * Backed by RootDetector.hasMagiskBinary, not by PathScanner as isMagiskInPath is.
     */
    override fun hasMagiskSearchPath(): Boolean = RootEnvironment.RootDetector.hasMagiskBinary()

    override fun hasMagiskDaemon(): Boolean = RootEnvironment.RootDetector.hasMagiskMount()

    /**
     * Passes RootDetector.getTracerPid straight through, so callers receive that value as the
     * status.
     */
    override fun getMagiskStatus(): Int = RootEnvironment.RootDetector.getTracerPid()
}
