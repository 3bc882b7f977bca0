/*
 * Converts between the domain Item and the screen's State and Form. getForm builds the empty add
 * form, and Form.update fills it from a loaded item and switches the button to the update text.
 * isValid checks that neither field holds an error, and Item.update writes the form text back into
 * a copy of the item.
 */
package de.tortanix.shoppinglist.feature.item.details

import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.feature.R
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.Form
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.State
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.RegexValidator
import de.tortanix.ui.text.validation.update
import de.tortanix.validation.regex.RegexBuilder

/**
 * The title is the item's name, or the add-item text when item is null. The subtitle and form are
 * kept unchanged.
 */
internal fun ItemDetailsContract.State.update(
    item: Item?,
    isLoading: Boolean,
): State =
    this.copy(
        title = item?.name?.toUiText() ?: R.string.shopping_list_item_add.toUiText(),
        isLoading = isLoading,
    )

/**
 * Both fields use the same keyboard pattern and differ only in the mandatory flag, which is true
 * for name.
 */
internal fun getForm(): Form = Form(
    name =
        TextField(
            text = "",
            hint = R.string.shopping_list_item.toUiText(),
            error = null,
            validator = RegexValidator(regex = RegexBuilder.keyboard.pattern, mandatory = true),
        ),
    prefix =
        TextField(
            text = "",
            hint = R.string.shopping_list_item_count.toUiText(),
            error = null,
            validator = RegexValidator(regex = RegexBuilder.keyboard.pattern, mandatory = false),
        ),
    submitText = R.string.action_add.toUiText(),
)

/**
 * This only reads stored errors and does not run the validators, so a fresh form with null errors
 * counts as valid.
 */
internal fun ItemDetailsContract.Form.isValid(): Boolean =
    listOf(name, prefix).all { it.error == null }

internal fun ItemDetailsContract.Form.update(item: Item): Form = copy(
    name = name.update(item.name),
    prefix = prefix.update(item.prefix ?: ""),
    submitText = R.string.action_update.toUiText(),
)

/**
 * An empty prefix is stored as null, which mirrors the null-to-empty mapping in Form.update. A
 * prefix that is only whitespace is kept as it is.
 */
internal fun Item.update(form: ItemDetailsContract.Form) =
    copy(
        name = form.name.text,
        prefix = form.prefix.text.takeIf { it.isNotEmpty() },
    )
