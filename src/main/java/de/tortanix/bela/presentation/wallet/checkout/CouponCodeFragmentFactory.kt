/*
 * Picks the view model factory: the owner's default factory if the owner supplies one, otherwise
 * the fragment's own default.
 */
package de.tortanix.bela.presentation.wallet.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CouponCodeFragmentFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // This starts the lazy owner the first time it is called. An owner that does not implement
        // HasDefaultViewModelProviderFactory falls through to the fragment.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
