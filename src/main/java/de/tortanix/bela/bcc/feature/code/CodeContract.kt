/*
 * Defines the screen's rendered state, the user actions and one-shot effects, plus Code, the input
 * for drawing the barcode, and Value, loaded card data.
 */
package de.tortanix.bela.bcc.feature.code

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat

import de.tortanix.app.ui.message.Message
import de.tortanix.bela.bcc.feature.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.Size

internal object CodeContract {

    data class State(
        val title: UiText = R.string.bela_business_client_card.toUiText(),
        val subtitle: UiText? = null,
        val bitmap: Bitmap? = null,
        val otp: UiText? = null,
        val clientId: UiText? = null,
        val countDown: CountDownContract.State? = null,
        val isLoading: Boolean = false
    )

    sealed interface Action {
        data object DeleteCard : Action
        data class SetSize(val size: Size) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }

    /**
     * A bitmap config exists only when both data and size are set; the mapper always passes
     * QR_CODE, whatever this format is.
     */
    data class Code(
        val data: String? = null,
        val format: BarcodeFormat = BarcodeFormat.QR_CODE,
        val size: Size? = null
    )

    /**
     * data feeds Code, while clientId and otp feed State.
     */
    data class Value(
        val data: String,
        val clientId: UiText,
        val otp: UiText
    )
}
