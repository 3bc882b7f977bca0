/*
 * Shows one campaign's details. It forwards view actions to CampaignDetailsViewModel, draws its
 * states, and turns each effect into navigation, a dialog, a message or closing the screen.
 * Accepting terms goes through a dialog: NavigateToTerms opens AcceptTermsFragment with the terms
 * as arguments. The dialog's result comes back through the parent fragment manager as an
 * AcceptTerms action, which makes the view model participate again with the terms accepted.
 */
package de.tortanix.campaign.feature.detail

import android.os.Bundle
import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getParcelable
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.campaign.feature.databinding.ContentCampaignDetailsBinding
import de.tortanix.campaign.feature.terms.AcceptTermsContract
import de.tortanix.campaign.feature.terms.AcceptTermsFragment
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * A loyalty campaign: what it offers, the customer's balance, taking part with its terms.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class CampaignDetailsFragment : Hilt_CampaignDetailsFragment() {

    override val viewBinding: ContentCampaignDetailsBinding by viewBinding()

    private val viewModel by viewModels<CampaignDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate on the same parent manager that shows the dialog, and keyed by
        // the result class. Only a result with accepted true continues; a missing result or a
        // false one does nothing.
        parentFragmentManager.setFragmentResultListener(AcceptTermsContract.Result::class.java.bundleKey, this) { _, bundle ->
            if (bundle.getParcelable<AcceptTermsContract.Result>()?.accepted == true) {
                viewModel.setEvent(CampaignDetailsContract.Action.AcceptTerms)
            }
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        // The app bar's back arrow closes the screen the same way a Finish effect does.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Every new state is drawn in full; setState sets every view from it.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is CampaignDetailsContract.Effect.NavigateToLogin -> navigation.navigate(Route.Login)
                is CampaignDetailsContract.Effect.NavigateToTerms -> AcceptTermsFragment()
                    .apply { arguments = AcceptTermsContract.Arguments(it.terms).asBundle() }
                    .showDialog(parentFragmentManager)
                is CampaignDetailsContract.Effect.NavigateToTransactions ->
                    navigation.navigate(Route.CampaignTransactionList(it.paymentMethod.id))
                is CampaignDetailsContract.Effect.NavigateToRewards -> navigation.navigate(Route.CampaignRewardList(it.code))
                is CampaignDetailsContract.Effect.NavigateToFaq -> navigation.navigate(Route.Faq)
                is CampaignDetailsContract.Effect.DisplayMessage -> sendMessage(it.message)
                is CampaignDetailsContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
