/*
 * Maps the loading flag onto State: true swaps the title to a please-wait text and clears the
 * message, false restores the default title and hint. Button texts survive the copy unchanged.
 */
package de.tortanix.user.feature.account.logout

import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.R

internal fun LogoutContract.State.update(isLoading: Boolean): LogoutContract.State =
    copy(
        title = if (isLoading) {
            R.string.msg_please_wait.toUiText()
        } else {
            R.string.logout.toUiText()
        },
        message = if (isLoading) {
            null
        } else {
            R.string.hint_logout.toUiText()
        },
        isLoading = isLoading
    )
