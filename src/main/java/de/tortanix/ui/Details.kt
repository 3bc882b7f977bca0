/*
 * Models detail screens as plain data: a Section holds an optional title and child Details, which
 * may be further Sections, while Row and Button carry display content and click callbacks.
 */
package de.tortanix.ui

import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText

/**
 * Being sealed, its subtypes are fixed at compile time, so an exhaustive when over Details needs
 * no else branch.
 */
sealed interface Details {

    data class Section(
        val title: UiText?,
        val items: List<Details>
    ) : Details

    /**
     * Every field has a default, so callers set only the parts a row shows.
     */
    data class Row(
        val iconStart: UiImage? = null,
        val iconInset: Boolean = false,
        val iconEnd: UiImage? = null,
        val avatar: UiImage? = null,
        val headline: UiText? = null,
        val title: UiText? = null,
        val caption: UiText? = null,
        val text1: UiText? = null,
        val text2: UiText? = null,
        val text3: UiText? = null,
        val divider: Boolean = false,
        val actionEnd: UiImage? = null,
        val onActionEndClick: (() -> Unit)? = null,
        val checkbox: Boolean? = false,
        val actionSwitch: Boolean? = false,
        val onCheckedChanged: ((Boolean) -> Unit)? = null,
        val onClick: (() -> Unit)? = null
    ) : Details

    data class Button(
        val text: UiText,
        val onClick: () -> Unit,
    ) : Details
}
