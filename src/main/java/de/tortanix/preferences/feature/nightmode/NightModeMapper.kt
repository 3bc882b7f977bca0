/*
 * Builds picker rows from night modes in list order and gives each mode its label string. The
 * settings screen reuses getText for its night mode row.
 */
package de.tortanix.preferences.feature.nightmode

import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.preferences.feature.R
import de.tortanix.ui.text.toUiText

internal fun toItems(modes: List<NightModeType>): List<NightModeContract.Item> =
    modes.map { NightModeContract.Item(text = it.getText()) }

/**
 * The when is used as an expression and must be exhaustive, so a new enum constant fails to
 * compile until it has a label.
 */
internal fun NightModeType.getText() = when (this) {
    NightModeType.SYSTEM -> R.string.night_mode_system
    NightModeType.ACTIVE -> R.string.night_mode_active
    NightModeType.INACTIVE -> R.string.night_mode_inactive
}.toUiText()
