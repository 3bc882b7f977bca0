package de.tortanix.user.feature.account.device

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.DevicePlatform
import de.tortanix.user.feature.R

/**
 * Only ANDROID and IOS have localized labels; any other value shows its toString() text.
 */
internal fun DevicePlatform.toUiText(): UiText = when (this) {
    DevicePlatform.ANDROID -> R.string.device_platform_android.toUiText()
    DevicePlatform.IOS -> R.string.device_platform_ios.toUiText()
    else -> this.toString().toUiText()
}
