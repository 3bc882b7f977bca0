/*
 * Keeps the screen on while this window is shown.
 */
package de.tortanix.app.components

import android.view.Window
import android.view.WindowManager

public fun Window.setKeepScreenOn() {
    addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
