/*
 * Defines the contract for the checkout code view: State holds what is rendered, Code describes
 * barcode parameters, Arguments arrive as a Parcelable, Action carries input and Effect carries
 * one-off output such as messages or finishing.
 */
package de.tortanix.wallet.feature.checkout

import android.graphics.Bitmap
import android.os.Parcelable
import com.google.zxing.BarcodeFormat
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.Size
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.checkout.util.asTimestampText
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

internal object CodeContract {

    /**
     * The timestamp default calls LocalDateTime.now() on each construction, so every State built
     * without one carries its creation time; title and actionText default to string resources.
     */
    data class State(
        val title: UiText = R.string.checkout.toUiText(),
        val subtitle: UiText? = null,
        val bitmap: Bitmap? = null,
        val humanReadableText: UiText? = null,
        val timestamp: UiText? = LocalDateTime.now().asTimestampText(),
        val actionText: UiText? = R.string.action_show_barcode.toUiText(),
        val isLoading: Boolean = false,
    )

    /**
     * Defaults to QR_CODE with size and data null.
     */
    data class Code(
        val format: BarcodeFormat = BarcodeFormat.QR_CODE,
        val size: Size? = null,
        val data: String? = null,
        val humanReadable: UiText? = null,
    )

    @Parcelize
    data class Arguments(
        val code: String? = null,
        val paymentMethodId: String? = null,
    ) : Parcelable

    sealed interface Action {

        data object ToggleFormat : Action
        data class SetSize(val size: Size) : Action
    }

    sealed interface Effect {

        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}
