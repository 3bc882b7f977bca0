package de.tortanix.wallet.feature.paymentmethod.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The payment method that the rename, delete and activate screens act on. */
@Parcelize
data class PaymentMethodArguments(val id: String) : Parcelable
