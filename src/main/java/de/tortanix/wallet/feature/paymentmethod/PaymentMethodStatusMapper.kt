/*
 * Maps each payment method status to the string, icon and avatar drawable resources the UI shows
 * for it. The two `when` expressions have no else branch, so they compile only while they cover
 * every status. The avatar mapping uses if/else instead, so any status other than ACTIVE gets the
 * inactive avatar.
 */
package de.tortanix.wallet.feature.paymentmethod

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.tortanix.wallet.domain.model.PaymentMethodStatus
import de.tortanix.wallet.feature.R

@StringRes
fun PaymentMethodStatus.getStringRes(): Int {
    return when (this) {
        PaymentMethodStatus.ACTIVE -> R.string.pm_status_active
        PaymentMethodStatus.SUSPENDED -> R.string.pm_status_suspended
        PaymentMethodStatus.ACTIVATION_NEEDED -> R.string.pm_status_not_activated
        PaymentMethodStatus.PENDING -> R.string.pm_status_pending
    }
}

@DrawableRes
fun PaymentMethodStatus.toDrawableIconRes(): Int {
    return when (this) {
        PaymentMethodStatus.ACTIVE -> R.drawable.ic_active
        PaymentMethodStatus.SUSPENDED -> R.drawable.ic_close
        // ACTIVATION_NEEDED and PENDING share the pending icon but keep separate labels in
        // getStringRes.
        PaymentMethodStatus.ACTIVATION_NEEDED,
        PaymentMethodStatus.PENDING -> R.drawable.ic_pending
    }
}

@DrawableRes
fun PaymentMethodStatus.toDrawableAvatarRes(): Int {
    return if (this == PaymentMethodStatus.ACTIVE) {
        R.drawable.ic_pm_active
    } else {
        R.drawable.ic_pm_inactive
    }
}
