/*
 * Builds the coupon code screen. newInstance stores the given code as CodeContract.Arguments in
 * the bundle, and the inherited code layout is driven by CodeViewModel, which viewModels scopes to
 * this fragment.
 */
package de.tortanix.bela.presentation.wallet.checkout

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.wallet.feature.checkout.CodeContract
import de.tortanix.wallet.feature.checkout.CodeViewModel

/**
 * A coupon's code to show at the till.
 */
@AndroidEntryPoint(AbstractCodeFragment::class)
internal class CouponCodeFragment : Hilt_CouponCodeFragment() {

    /**
     * The base class renders whichever view model this override supplies.
     */
    override val viewModel: CodeViewModel by viewModels()

    companion object {
        fun newInstance(code: String) = CouponCodeFragment().apply {
            arguments = CodeContract.Arguments(code = code).asBundle()
        }
    }
}
