package de.tortanix.app.ui.dialog

import de.tortanix.ui.text.UiText

/**
 * A choice among [options], shown by the screen that gets it; [onClick] receives the index picked.
 */
class OptionsDialog(
    val label: UiText?,
    val options: List<UiText>,
    val onClick: (Int) -> Unit,
)
