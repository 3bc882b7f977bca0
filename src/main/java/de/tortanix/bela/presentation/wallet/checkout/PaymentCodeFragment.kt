package de.tortanix.bela.presentation.wallet.checkout

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.wallet.feature.checkout.PaymentCodeViewModel

/**
 * The payment code to show at the till.
 */
@AndroidEntryPoint(AbstractCodeFragment::class)
internal class PaymentCodeFragment : Hilt_PaymentCodeFragment() {

    override val viewModel: PaymentCodeViewModel by viewModels()
}
