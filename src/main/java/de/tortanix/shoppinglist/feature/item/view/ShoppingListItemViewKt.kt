/*
 * Extension functions that forward each setting of a ShoppingListItemView to its wrapped listItem
 * or to that item's checkbox, so callers set title, text, divider, inset and check state through
 * the item view alone.
 */
package de.tortanix.shoppinglist.feature.item.view

import android.widget.CompoundButton
import de.tortanix.ui.text.UiText
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.setDivider
import de.tortanix.ui.view.setIconInset
import de.tortanix.ui.view.setVisible
import de.tortanix.ui.view.setTitle as setListItemTitle

/**
 * The listener receives the checkbox and its new state; by standard CompoundButton behaviour it
 * also fires when setChecked changes the state from code.
 */
fun ShoppingListItemView.setOnCheckedChangeListener(listener: (CompoundButton, Boolean) -> Unit) =
    listItem.checkbox.setOnCheckedChangeListener(listener)

fun ShoppingListItemView.setDividerVisible(visible: Boolean) = listItem.setDivider(visible)

fun ShoppingListItemView.setCheckBoxVisible(visible: Boolean) = listItem.checkbox.setVisible(visible)

fun ShoppingListItemView.setCheckBoxInset(inset: Boolean) = listItem.setIconInset(inset)

fun ShoppingListItemView.setTitle(text: UiText?) = listItem.setListItemTitle(text)

fun ShoppingListItemView.setText(text: UiText?) = listItem.setBody1(text)

fun ShoppingListItemView.setChecked(checked: Boolean) {
    listItem.checkbox.isChecked = checked
}
