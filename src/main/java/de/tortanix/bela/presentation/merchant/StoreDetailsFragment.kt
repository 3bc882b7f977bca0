/*
 * Shows one store and drives its map from a fragment-scoped view model. The map owner wraps the
 * binding's map view and is registered with this fragment while the view exists, and each state is
 * rendered together with it. Effects for e-mail, phone and website become implicit intents, and
 * open turns a missing handler into a toast.
 */
package de.tortanix.bela.presentation.merchant

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.ui.message.Toast
import de.tortanix.store.feature.MapView
import de.tortanix.store.feature.R
import de.tortanix.store.feature.databinding.ContentStoreDetailBinding
import de.tortanix.store.feature.detail.StoreDetailsContract
import de.tortanix.store.feature.detail.StoreDetailsViewModel
import de.tortanix.store.feature.detail.setState
import de.tortanix.store.feature.detail.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * A store with its map, address, opening hours and services; e-mail, phone and website open the
 * mail, dialler and browser apps.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Store")
class StoreDetailsFragment : Hilt_StoreDetailsFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentStoreDetailBinding::class.java)

    private val viewModel: StoreDetailsViewModel by viewModels()

    /**
     * Built on first use, in onViewCreated, from the binding's map view at that moment.
     */
    private val map by lazy { MapView.Owner(viewBinding.mapView) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before the base onViewCreated, so it is in place before the base class does
        // its own view work.
        map.register(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered after the base teardown, the reverse of the order in onViewCreated.
        map.unregister(this)
    }

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it, map) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // The values go into the URIs as given: e-mail and phone get the mailto: and tel: schemes
        // put in front, while the website string must already carry its own scheme.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is StoreDetailsContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is StoreDetailsContract.Effect.Finish -> navigateBack()
                is StoreDetailsContract.Effect.NavigateToEmail ->
                    open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${effect.email}")))
                is StoreDetailsContract.Effect.NavigateToDialNumber ->
                    open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${effect.phone}")))
                is StoreDetailsContract.Effect.NavigateToWebsite ->
                    open(Intent(Intent.ACTION_VIEW, Uri.parse(effect.website)))
            }
        }
    }

    /**
     * Starts the intent and shows the no-app toast if no installed app handles it, rather than
     * letting ActivityNotFoundException escape. For example, a tel: intent on a device without a
     * dialler ends in that toast.
     */
    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            sendMessage(Toast(R.string.error_no_app))
        }
    }
}
