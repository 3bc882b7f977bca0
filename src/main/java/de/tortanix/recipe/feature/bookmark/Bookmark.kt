/*
 * Maps a bookmarked flag to a menu title and icon, or to UiText and UiImage values. The List
 * overloads find the flag by checking whether the recipe's id is in the given list. Both kinds of
 * overload use the same two private lookups, so text and icon always agree for one flag.
 */
package de.tortanix.recipe.feature.bookmark

import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

fun MenuItem.setBookmarked(bookmarked: Boolean) {
    setIcon(bookmarked.asDrawableRes())
    setTitle(bookmarked.asStringRes())
}

fun Recipe.getBookmarkText(bookmarked: Boolean): UiText =
    bookmarked.asStringRes().toUiText()

/**
 * The flag is an exact match of id in the list; a repeated id gives the same result as a single
 * one.
 */
fun Recipe.getBookmarkText(bookmarks: List<String>) =
    bookmarks.contains(id).asStringRes().toUiText()


fun Recipe.getBookmarkIcon(bookmarked: Boolean): UiImage =
    bookmarked.asDrawableRes().toUiImage()

fun Recipe.getBookmarkIcon(bookmarks: List<String>) =
    getBookmarkIcon(bookmarks.contains(id))

@StringRes
private fun Boolean.asStringRes(): Int =
    when (this) {
        // When bookmarked, the title offers to remove the bookmark.
        true -> R.string.action_bookmark_undo
        false -> R.string.action_bookmark
    }

@DrawableRes
private fun Boolean.asDrawableRes(): Int =
    when (this) {
        true -> R.drawable.ic_recipe_bookmark
        false -> R.drawable.ic_recipe_bookmark_border
    }
