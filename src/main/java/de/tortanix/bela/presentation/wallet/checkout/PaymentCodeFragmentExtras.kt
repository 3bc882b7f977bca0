/*
 * Gives the extras used to build a view model. An explicit producer wins; otherwise the owner's
 * default extras are used; otherwise the result is empty.
 */
package de.tortanix.bela.presentation.wallet.checkout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PaymentCodeFragmentExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Example: with a null producer and an owner that lacks
        // HasDefaultViewModelProviderFactory, the result is CreationExtras.Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
