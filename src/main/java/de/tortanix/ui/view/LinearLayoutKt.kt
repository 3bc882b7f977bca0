/*
 * Builds list screens from Details data by adding views to a LinearLayout. addDetails dispatches
 * each entry. Sections open a GroupCardView and recurse into its inner linearLayout, and rows fill
 * a ListItemView field by field.
 */
package de.tortanix.ui.view

import android.view.View
import android.widget.LinearLayout
import de.tortanix.ui.Details

/**
 * The view is added before init runs, so the block works on a child that is already attached.
 */
inline fun LinearLayout.listItem(init: ListItemView.() -> Unit): ListItemView {
  val view = ListItemView(context)
  addView(view)
  view.init()
  return view
}

inline fun LinearLayout.group(block: GroupCardView.() -> Unit): GroupCardView {
  val view = GroupCardView(context)
  addView(view)
  view.block()
  return view
}

inline fun <V : View> LinearLayout.view(view: V, block: V.() -> Unit): V {
  addView(view)
  view.block()
  return view
}

fun LinearLayout.addDetails(details: Details) {
  when (details) {
    is Details.Section -> addSection(details)
    is Details.Row -> addRow(details)
    is Details.Button -> addButton(details)
  }
}

fun LinearLayout.addButton(button: Details.Button) {
  val view = ButtonItemView(context)
  view.setButton(button)
  addView(view)
}

/**
 * The optional title becomes the first entry of the card, and nested Details entries are added
 * after it in list order.
 */
fun LinearLayout.addSection(section: Details.Section) {
  val view = GroupCardView(context)
  addView(view)
  section.title?.let {
    view.linearLayout.listItem {
      setTitle(it)
    }
  }
  for (item in section.items) {
    view.linearLayout.addDetails(item)
  }
}

fun LinearLayout.addRow(row: Details.Row) {
  val item = ListItemView(context)
  addView(item)
  item.setIconStart(row.iconStart)
  item.setAvatar(row.avatar)
  item.setHeadline(row.headline)
  item.setTitle(row.title)
  item.setCaption(row.caption)
  item.setBody1(row.text1)
  item.setBody2(row.text2)
  item.setMeta(row.text3)
  // The checkbox and the switch both forward to the same row.onCheckedChanged callback, passing
  // only the checked flag.
  item.setCheckbox(
    content = row.checkbox,
    onCheckedChanged = { _, checked ->
      row.onCheckedChanged?.invoke(checked)
    }
  )
  item.setSwitch(
    content = row.actionSwitch,
    onCheckedChanged = { _, checked ->
      row.onCheckedChanged?.invoke(checked)
    }
  )
  item.setIconEnd(row.iconEnd)
  item.setDivider(row.divider)
  // Without a click handler the end action is cleared by passing null for both arguments, so a
  // reused item loses any earlier action.
  if (row.onActionEndClick != null) {
    item.setActionEnd(row.actionEnd) {
      row.onActionEndClick.invoke()
    }
  } else {
    item.setActionEnd(null, null)
  }

  if (row.onClick != null) {
    item.setOnClickListener { row.onClick.invoke() }
  } else {
    item.setOnClickListener(null)
  }

  // The content is indented whenever a leading image exists, even if row.iconInset is false. For
  // example, a row with an avatar and iconInset false still gets true.
  val iconInset = when {
    row.iconInset -> true
    row.iconStart != null -> true
    row.avatar != null -> true
    else -> false
  }
  item.setIconInset(iconInset)
}

fun LinearLayout.clear() {
  removeAllViews()
}
