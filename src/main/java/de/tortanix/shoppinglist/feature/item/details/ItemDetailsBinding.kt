/*
 * Connects the item details layout to the screen contract. setup turns name and prefix edits and
 * submit clicks into Actions passed to onEvent, and setState draws a State back into the toolbar,
 * fields and button. setup should run once per binding, because each call adds another pair of
 * text watchers and every edit would then be sent twice.
 */
package de.tortanix.shoppinglist.feature.item.details

import android.text.Editable
import android.text.TextWatcher
import de.tortanix.shoppinglist.feature.databinding.ContentShoppingListItemBinding
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.Action
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.State
import de.tortanix.ui.text.setOnEditorActionClickView
import de.tortanix.ui.text.update
import de.tortanix.ui.text.updateText
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading

internal fun ContentShoppingListItemBinding.setup(onEvent: (Action) -> Unit) {
    tilName.editText?.addTextChangedListener(
        object : TextWatcher {
            // This runs after every change, so the field's full current text is sent each time
            // rather than only the change.
            override fun afterTextChanged(s: Editable?) {
                onEvent(Action.NameChanged(s.toString()))
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        },
    )
    tilPrefix.editText?.addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onEvent(Action.PrefixChanged(s.toString()))
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        },
    )
    tilPrefix.setOnEditorActionClickView(buttonSubmit)
    buttonSubmit.setOnClickListener { onEvent(Action.ClickSubmit) }
}

internal fun ContentShoppingListItemBinding.setState(state: State) {
    // appbar is nullable in the binding, and the !! throws if the inflated layout has none.
    with(appbar!!) {
        setTitle(state.title)
        setSubtitle(state.subtitle)
        progressBar.setLoading(state.isLoading)
    }
    // While isLoading is true, both fields and the submit button are disabled, so no edits or
    // submit clicks reach onEvent until loading ends.
    val controlsEnabled = !state.isLoading
    tilName.update(state.form.name)
    tilName.isEnabled = controlsEnabled
    tilPrefix.update(state.form.prefix)
    tilPrefix.isEnabled = controlsEnabled
    buttonSubmit.updateText(state.form.submitText)
    buttonSubmit.isEnabled = controlsEnabled
}
