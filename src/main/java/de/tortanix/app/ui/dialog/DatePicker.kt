package de.tortanix.app.ui.dialog

import java.time.LocalDate

/**
 * A date to pick between [min] and [max], shown by the screen that gets it; [onClick] receives the date.
 */
class DatePicker(
    val date: LocalDate,
    val min: LocalDate?,
    val max: LocalDate?,
    val onClick: (LocalDate) -> Unit,
)
