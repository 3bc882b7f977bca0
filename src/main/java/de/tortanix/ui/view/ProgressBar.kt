/*
 * Extension functions that show or hide a ProgressBar, set its progress with animation where the
 * platform supports it, and tint its indicator and track from color resources. The combined
 * setProgress sets the progress and then both colors, and the LinearProgressIndicator overloads
 * repeat that sequence with Material's color-int setters in place of tint lists. Colors are loaded
 * through View.getColor in the same package.
 */
package de.tortanix.ui.view

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.ProgressBar

import androidx.annotation.ColorRes
import androidx.annotation.IntRange

import com.google.android.material.progressindicator.LinearProgressIndicator

fun ProgressBar.setLoading(isLoading: Boolean) {
  visibility = if (isLoading) {
    View.VISIBLE
  } else {
    // GONE also removes the bar from layout, so surrounding views shift when loading ends.
    View.GONE
  }
}

fun ProgressBar.setProgressCompat(progress: Int, animate: Boolean) {
  // The two-argument setProgress with animation exists only from API 24 (N); older versions jump
  // straight to the value.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    setProgress(progress, animate)
  } else {
    this.progress = progress
  }
}

fun ProgressBar.setProgress(
  @IntRange(from = 0, to = 100) progress: Int,
  @ColorRes indicatorColor: Int,
  @ColorRes trackColor: Int
) {
  setProgressCompat(progress, true)
  setIndicatorColorResource(indicatorColor)
  setTrackColorResource(trackColor)
}

fun ProgressBar.setIndicatorColorResource(@ColorRes resId: Int) {
  progressTintList = ColorStateList.valueOf(getColor(resId))
}

fun ProgressBar.setTrackColorResource(@ColorRes resId: Int) {
  progressBackgroundTintList = ColorStateList.valueOf(getColor(resId))
}

/**
 * Progress is applied, animated, whether or not the bar is being shown.
 */
fun ProgressBar.setLoading(isLoading: Boolean, newProgress: Int) {
  setLoading(isLoading)
  setProgressCompat(newProgress, true)
}

fun LinearProgressIndicator.setProgress(
  @IntRange(from = 0, to = 100) progress: Int,
  @ColorRes indicatorColor: Int,
  @ColorRes trackColor: Int
) {
  setProgressCompat(progress, true)
  setIndicatorColorResource(indicatorColor)
  setTrackColorResource(trackColor)
}

fun LinearProgressIndicator.setIndicatorColorResource(@ColorRes resId: Int) {
  // The single resolved color int is passed as the only indicator color.
  setIndicatorColor(getColor(resId))
}

fun LinearProgressIndicator.setTrackColorResource(@ColorRes resId: Int) {
  setTrackColor(getColor(resId))
}
