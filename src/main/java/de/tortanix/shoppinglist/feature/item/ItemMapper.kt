/*
 * Joins an item's non-blank prefix and its name with one space, so prefix "2" and name "Milk" give
 * "2 Milk".
 */
package de.tortanix.shoppinglist.feature.item

import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

fun Item.getDisplayText(): UiText =
    buildString {
        if (!prefix.isNullOrBlank()) {
            append(prefix)
            append(" ")
        }
        append(name)
    }.toUiText()
