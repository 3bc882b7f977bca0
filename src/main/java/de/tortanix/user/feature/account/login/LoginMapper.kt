package de.tortanix.user.feature.account.login

import de.tortanix.data.Error
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.feature.R
import de.tortanix.whitelabel.feature.message.getMessageText

internal fun LoginContract.State.update(isLoading: Boolean): LoginContract.State = copy(isLoading = isLoading)

/**
 * A login refused for an account not yet activated gets its own text; other errors the common one.
 */
internal fun getMessageText(error: Error): UiText = when (error) {
    is AuthContracts.Login.Error.NotActivated -> R.string.error_not_activated.toUiText()
    else -> error.getMessageText(R.string.error_login.toUiText())
}
