/*
 * Pushes a HeaderContract.State into a HeaderView's title and action views, and forwards clicks on
 * the action to a callback.
 */
package de.tortanix.whitelabel.feature.widget

import de.tortanix.ui.text.showWithText

/**
 * The action shows only with a text.
 */
fun HeaderView.setState(state: HeaderContract.State) {
    viewBinding.title.showWithText(state.title)
    viewBinding.action.showWithText(state.actionText)
}

fun HeaderView.setAction(onClick: () -> Unit) {
    viewBinding.action.setOnClickListener { onClick() }
}
