/*
 * Resolves a colour resource id to a colour int through ContextCompat.
 */
package de.tortanix.ui

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.getColorInt(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)
