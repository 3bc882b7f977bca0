/*
 * Turns a BitmapCode.Config into a flow of outcomes: a progress outcome with no payload first,
 * then one success holding the rendered Bitmap or one failure holding the error. Before rendering,
 * any format that BarcodeUtils does not report as 2D is swapped for CODE_128 with its width
 * doubled.
 */
package de.tortanix.wallet.feature.checkout.usecase

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import de.tortanix.data.Outcome
import de.tortanix.data.Result
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.feature.checkout.BarcodeUtils
import de.tortanix.wallet.feature.checkout.BitmapCode
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class GenerateUiCodeUseCase @Inject constructor() : ObservableOutcomeFlowUseCase<BitmapCode.Config, Bitmap>() {

    override suspend fun doWork(params: BitmapCode.Config) = flow {
        emit(Outcome.Progress(null))
        // BitmapCode.create runs only after the progress outcome has been emitted, so collectors
        // see progress before the result.
        when (val result = BitmapCode.create(params.apply1DimensionalCodeWorkaround())) {
            is Result.Success -> emit(Outcome.success(result.value))
            is Result.Failure -> emit(Outcome.failure(result.error))
        }
    }

    @Deprecated("This fixes width of 1D codes.")
    private fun BitmapCode.Config.apply1DimensionalCodeWorkaround(): BitmapCode.Config {
        return if (with(BarcodeUtils) { type.is2D() }) {
            this
        } else {
            // A width of 200 becomes 400; the other size fields are kept by copy.
            copy(type = BarcodeFormat.CODE_128, size = size.copy(width = size.width * 2))
        }
    }
}
