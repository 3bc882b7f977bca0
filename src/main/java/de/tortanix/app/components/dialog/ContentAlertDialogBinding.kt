/*
 * Extensions on the alert dialog content binding that set its title, message and loading bar. They
 * also hand out its two buttons and its list. Each with-function runs its block on one of those
 * views in place.
 */
package de.tortanix.app.components.dialog

import com.google.android.material.button.MaterialButton
import de.tortanix.app.databinding.ContentAlertDialogBinding
import de.tortanix.ui.recyclerview.RecyclerView
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.view.setVisible

/**
 * Title and message hide when they are null or blank.
 */
public fun ContentAlertDialogBinding.setTitle(title: UiText?) {
    dialogTitle.showWithText(title)
}

public fun ContentAlertDialogBinding.setMessage(message: UiText?) {
    dialogMessage.showWithText(message)
}

public fun ContentAlertDialogBinding.setLoading(isLoading: Boolean) {
    dialogProgressBar.setVisible(isLoading)
}

public val ContentAlertDialogBinding.positiveButton: MaterialButton
    get() = dialogPositiveButton

public val ContentAlertDialogBinding.negativeButton: MaterialButton
    get() = dialogNegativeButton

/**
 * The property getters already compile to getNegativeButton and getRecyclerView, so these
 * functions need other JVM names to avoid a clash; Java sees them as negativeButton() and
 * recyclerView().
 */
@JvmName("negativeButton")
public fun ContentAlertDialogBinding.getNegativeButton(): MaterialButton = negativeButton

public fun ContentAlertDialogBinding.withPositiveButton(block: MaterialButton.() -> Unit) {
    positiveButton.block()
}

public fun ContentAlertDialogBinding.withNegativeButton(block: MaterialButton.() -> Unit) {
    negativeButton.block()
}

public val ContentAlertDialogBinding.recyclerView: RecyclerView
    get() = dialogRecyclerView

@JvmName("recyclerView")
public fun ContentAlertDialogBinding.getRecyclerView(): RecyclerView = recyclerView

public fun ContentAlertDialogBinding.withRecyclerView(block: RecyclerView.() -> Unit) {
    recyclerView.block()
}
