/*
 * Turns dialog requests from account view models into platform dialogs. An options list reports
 * the tapped index, and a date picker reports the chosen LocalDate, both through the request's own
 * onClick.
 */
package de.tortanix.user.feature

import android.app.DatePickerDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.tortanix.app.ui.dialog.DatePicker
import de.tortanix.app.ui.dialog.OptionsDialog
import java.time.LocalDate
import java.time.ZoneId

/**
 * Shows a dialog an account screen's view model asked for: a choice among options or a date.
 */
internal fun Fragment.showDialog(dialog: Any) {
    val context = requireContext()
    // DatePickerDialog counts months from 0 while LocalDate counts from 1, so the month is lowered
    // by one going in and raised by one coming back: March goes in as 2 and returns as 3. Any type
    // other than these two shows nothing.
    when (dialog) {
        is OptionsDialog -> MaterialAlertDialogBuilder(context)
            .setTitle(dialog.label?.toString(context))
            .setItems(dialog.options.map { it.toString(context) }.toTypedArray()) { _, index -> dialog.onClick(index) }
            .show()
        is DatePicker -> DatePickerDialog(
            context,
            { _, year, month, day -> dialog.onClick(LocalDate.of(year, month + 1, day)) },
            dialog.date.year,
            dialog.date.monthValue - 1,
            dialog.date.dayOfMonth,
        ).apply {
            dialog.min?.let { datePicker.minDate = it.toEpochMillis() }
            dialog.max?.let { datePicker.maxDate = it.toEpochMillis() }
        }.show()
    }
}

/**
 * The start of that day in the device's time zone, in epoch milliseconds, which is the unit that
 * DatePicker's minDate and maxDate take.
 */
private fun LocalDate.toEpochMillis(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
