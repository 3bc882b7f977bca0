/*
 * Extensions on View and Context that switch visibility, apply themed backgrounds and foregrounds,
 * and look up strings and colors. Theme attributes are resolved with resolveRefs set to true, so
 * the resourceId in the TypedValue names the final resource, which is then loaded by id.
 * Context.resolveAttribute returns null when the theme lacks the attribute. getColorAttribute
 * turns both that case and a failed color load into null, logging the failure.
 */
package de.tortanix.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import de.tortanix.log.Log
import de.tortanix.ui.R
import de.tortanix.ui.getColorInt
import de.tortanix.ui.text.UiText

fun View.hide() {
  visibility = View.GONE
}

fun View.show() {
  visibility = View.VISIBLE
}

/**
 * false maps to GONE, not INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setVisible(visible: Boolean) {
  if (visible) {
    show()
  } else {
    hide()
  }
}

fun View.setSurfaceBackground() {
  // White is used when the theme does not define colorSurface.
  setBackground(R.attr.colorSurface, android.R.color.white)
}

fun View.setBackground(@AttrRes attrRes: Int, @ColorRes fallbackColorRes: Int) {
  val typedValue = TypedValue()
  // Like setForeground, references are followed here (resolveRefs = true).
  if (context.theme.resolveAttribute(attrRes, typedValue, true)) {
    setBackgroundResource(typedValue.resourceId)
  } else {
    setBackgroundResource(fallbackColorRes)
  }
}

fun View.setSelectableForeground() {
  setForeground(R.attr.selectableItemBackground)
}

@SuppressLint("ResourceType")
fun View.setForeground(@AttrRes attrRes: Int) {
  // View.foreground can only be set from API 23; on older versions this call does nothing.
  if (Build.VERSION.SDK_INT >= 23) {
    val outValue = TypedValue()
    // If the attribute does not resolve, any existing foreground is kept.
    if (context.theme.resolveAttribute(attrRes, outValue, true)) {
      foreground = AppCompatResources.getDrawable(context, outValue.resourceId)
    }
  }
}

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

/**
 * A null UiText gives null instead of an empty string.
 */
fun View.getString(text: UiText?): String? = text?.toString(context)

@ColorInt
fun View.getColor(@ColorRes resId: Int): Int = context.getColorInt(resId)

@ColorInt
fun View.getColorAttribute(@AttrRes attrRes: Int): Int? {
  // An exception while loading the color, such as the resolved id not being a color resource, is
  // logged and becomes null.
  return runCatching {
    resolveAttribute(attrRes)?.let { typedValue ->
      ContextCompat.getColor(context, typedValue.resourceId)
    }
  }.onFailure {
    Log.warning(this, it)
  }.getOrNull()
}

fun View.resolveAttribute(@AttrRes attrRes: Int): TypedValue? {
  return context.resolveAttribute(attrRes)
}

fun Context.resolveAttribute(@AttrRes attrRes: Int): TypedValue? {
  val ta = TypedValue()
  // takeIf returns the filled TypedValue only when resolveAttribute reports success.
  return ta.takeIf { theme.resolveAttribute(attrRes, ta, true) }
}
