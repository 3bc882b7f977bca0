/*
 * Extension helpers on Display that test single flag bits, spot the default display and report
 * display size. Each flag helper masks flags with one constant and compares the result with that
 * constant, so it is true whenever that bit is set, whatever other bits are set.
 */
package com.sytalor.library.internal.tasks.early

import android.graphics.Point
import android.os.Build
import android.util.Size
import android.view.Display

fun Display.isPresentation(): Boolean {
        return flags and Display.FLAG_PRESENTATION == Display.FLAG_PRESENTATION
    }

    fun Display.isPrivate(): Boolean {
        return flags and Display.FLAG_PRIVATE == Display.FLAG_PRIVATE
    }

    fun Display.isSecure(): Boolean {
        return flags and Display.FLAG_SECURE == Display.FLAG_SECURE
    }

    /**
     * Below API 23 the size comes from getSize. From API 23 on it comes from the current mode's
     * physical pixel width and height, and getMode only exists from that level.
     */
    fun Display.getDisplaySize(): Size {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Point().apply {
                getSize(this)
            }.run {
                Size(x, y)
            }
        } else {
            mode.run {
                Size(physicalWidth, physicalHeight)
            }
        }
    }

    fun Display.supportsProtectedBuffers(): Boolean {
        return flags and Display.FLAG_SUPPORTS_PROTECTED_BUFFERS == Display.FLAG_SUPPORTS_PROTECTED_BUFFERS
    }

    fun Display.isDefaultDisplay(): Boolean {
        return displayId == Display.DEFAULT_DISPLAY
    }
