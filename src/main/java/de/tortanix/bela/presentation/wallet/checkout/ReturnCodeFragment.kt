package de.tortanix.bela.presentation.wallet.checkout

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.wallet.feature.checkout.ReturnCodeViewModel

/**
 * The return code of a purchase, opened from its transaction.
 */
@AndroidEntryPoint(AbstractCodeFragment::class)
internal class ReturnCodeFragment : Hilt_ReturnCodeFragment() {

    override val viewModel: ReturnCodeViewModel by viewModels()
}
