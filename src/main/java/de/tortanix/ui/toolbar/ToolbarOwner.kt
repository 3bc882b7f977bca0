/*
 * Gives the toolbar extension functions one MaterialToolbar to act on.
 */
package de.tortanix.ui.toolbar

import com.google.android.material.appbar.MaterialToolbar

interface ToolbarOwner {
    val toolbar: MaterialToolbar
}
