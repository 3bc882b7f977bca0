/*
 * Binds a Details.Button's text and click action to the view's button.
 */
package de.tortanix.ui.view

import de.tortanix.ui.Details
import de.tortanix.ui.text.setText

fun ButtonItemView.setButton(button: Details.Button) {
    this.button.setText(button.text)
    this.button.setOnClickListener { button.onClick() }
}
