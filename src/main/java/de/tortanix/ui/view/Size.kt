package de.tortanix.ui.view

import android.view.View

data class Size(val width: Int, val height: Int)

/**
 * The laid-out size; zero before the first layout.
 */
fun View.toSize(): Size = Size(width, height)
