/*
 * Collects Details rows, written through a Kotlin DSL or Java-style setters, into a list. Each row
 * call applies its block to a fresh RowBuilder and appends the built Details.Row. build returns a
 * copy, so later rows don't change a list already returned.
 */
package de.tortanix.ui

import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText

/**
 * Builds a details list row by row, in the order the rows are added.
 */
class DetailsBuilder {

    /**
     * Only row adds to this list and nothing clears it, so each build includes every row added so
     * far.
     */
    private val details = mutableListOf<Details>()

    fun row(block: RowBuilder.() -> Unit) {
        details += RowBuilder().apply(block).build()
    }

    fun build(): List<Details> = details.toList()

    /**
     * A row without checkbox or switch unless one is set.
     */
    class RowBuilder {
        // The default JVM setter setIconStart would clash with the explicit setIconStart below, so
        // this setter is renamed to iconStart. Each other renamed setter avoids the same clash
        // with its explicit set method.
        @set:JvmName("iconStart") var iconStart: UiImage? = null
        @set:JvmName("iconInset") var iconInset: Boolean = false
        @set:JvmName("iconEnd") var iconEnd: UiImage? = null
        @set:JvmName("avatar") var avatar: UiImage? = null
        var headline: UiText? = null
        @set:JvmName("title") var title: UiText? = null
        @set:JvmName("caption") var caption: UiText? = null
        @set:JvmName("text1") var text1: UiText? = null
        var text2: UiText? = null
        var text3: UiText? = null
        @set:JvmName("divider") var divider: Boolean = false
        @set:JvmName("actionEnd") var actionEnd: UiImage? = null
        @set:JvmName("onActionEndClick") var onActionEndClick: (() -> Unit)? = null
        var checkbox: Boolean? = null
        var actionSwitch: Boolean? = null
        var onCheckedChanged: ((Boolean) -> Unit)? = null
        @set:JvmName("onClick") var onClick: (() -> Unit)? = null

        // Its getter is isDivider(), and its default setter setDivider would clash with the
        // explicit one, so the setter is named isDivider too.
        var isDivider: Boolean
            get() = divider
            @JvmName("isDivider") set(value) { divider = value }

        // Same renaming for iconInset, against setIconInset.
        var isIconInset: Boolean
            get() = iconInset
            @JvmName("isIconInset") set(value) { iconInset = value }

        fun setIconStart(image: UiImage?) { iconStart = image }

        fun setIconInset(inset: Boolean) { iconInset = inset }

        fun setIconEnd(image: UiImage?) { iconEnd = image }

        fun setAvatar(image: UiImage?) { avatar = image }

        fun setTitle(text: UiText?) { title = text }

        fun setCaption(text: UiText?) { caption = text }

        fun setText1(text: UiText?) { text1 = text }

        fun setDivider(visible: Boolean) { divider = visible }

        fun setActionEnd(image: UiImage?) { actionEnd = image }

        fun setOnActionEndClick(onClick: () -> Unit) { onActionEndClick = onClick }

        fun setOnClick(onClick: () -> Unit) { this.onClick = onClick }

        // Takes each property as it stands when called; anything unset keeps its default of null
        // or false.
        fun build(): Details.Row = Details.Row(
            iconStart = iconStart,
            iconInset = iconInset,
            iconEnd = iconEnd,
            avatar = avatar,
            headline = headline,
            title = title,
            caption = caption,
            text1 = text1,
            text2 = text2,
            text3 = text3,
            divider = divider,
            actionEnd = actionEnd,
            onActionEndClick = onActionEndClick,
            checkbox = checkbox,
            actionSwitch = actionSwitch,
            onCheckedChanged = onCheckedChanged,
            onClick = onClick,
        )
    }
}
