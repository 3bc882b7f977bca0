/*
 * Observes a receipt by id and turns each successful emission into a BitmapReceipt whose image is
 * drawn from the receipt's lines by ReceiptDrawer. Failures pass through with their error, and
 * progress is emitted without data. On each success, a rendering config is built from the
 * application context. The same config is given to every line's drawer item and to the drawer
 * itself. The text is centered, black on white, in the bit_matrix_a1 font. A newer receipt
 * emission cancels the transform block still running for the previous one.
 */
package de.tortanix.wallet.feature.receipt.usecase

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.repository.ReceiptsRepository
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.receipt.drawer.ReceiptBitmapConfig
import de.tortanix.wallet.feature.receipt.drawer.ReceiptBitmapConfigImpl
import de.tortanix.wallet.feature.receipt.drawer.ReceiptDrawer
import de.tortanix.wallet.feature.receipt.drawer.TextFormat
import de.tortanix.wallet.feature.receipt.drawer.toDrawerItem
import de.tortanix.wallet.feature.receipt.model.BitmapReceipt
import de.tortanix.wallet.feature.receipt.model.toBitmapReceipt
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class GetReceiptDetailByIdUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val receiptsRepository: ReceiptsRepository,
) : ObservableOutcomeFlowUseCase<RequestById, BitmapReceipt>() {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun doWork(params: RequestById): Flow<Outcome<BitmapReceipt, Error>> {
        return receiptsRepository.getById(params = params).transformLatest { outcome ->
            when (outcome) {
                is Outcome.Failure -> emit(Outcome.Failure(error = outcome.error))
                is Outcome.Progress -> emit(Outcome.Progress(null))
                is Outcome.Success -> {
                    val receipt = outcome.data
                    // The config is rebuilt on every success, so the font lookup and the density
                    // read repeat each time the receipt emits.
                    val receiptBitmapConfig = getReceiptBitmapConfig(context = context)
                    val bitmap = ReceiptDrawer(
                        items = receipt.lines.mapNotNull { line ->
                            line.toDrawerItem(
                                context = context,
                                config = receiptBitmapConfig,
                            )
                        },
                        config = receiptBitmapConfig,
                    ).draw()

                    // The bitmap is attached to the receipt through toBitmapReceipt, so the
                    // emitted model carries both the receipt data and its rendering.
                    emit(
                        Outcome.Success(
                            data = receipt.toBitmapReceipt(bitmap = bitmap),
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the text format is supplied here. Whatever else ReceiptBitmapConfigImpl holds comes
     * from its own declaration.
     */
    internal fun getReceiptBitmapConfig(context: Context): ReceiptBitmapConfig = ReceiptBitmapConfigImpl(
        textFormat = getTextFormat(context = context)
    )

    private fun getTextFormat(context: Context) = TextFormat(
        textSize = context.resources.displayMetrics.density * 14f,
        align = Paint.Align.CENTER,
        lineHeight = 1.5f,
        textColor = android.graphics.Color.BLACK,
        backgroundColor = android.graphics.Color.WHITE,
        shadowColor = null,
        isItalic = false,
        isLightItalic = false,
        isHeavyItalic = false,
        typeface = ResourcesCompat.getFont(
            context,
            R.font.bit_matrix_a1
        ) ?: Typeface.MONOSPACE,
    )
}
