/*
 * Lists stores from a fragment-scoped view model and asks for the location permission when it is
 * missing. The permission launcher is registered at construction, setupBinding launches it, and
 * its answer, whatever it is, triggers a reload. A sorting choice comes back from the
 * SortingOrderFragment dialog as a child fragment result and is passed on as SelectSortingOrder.
 */
package de.tortanix.bela.presentation.merchant

import android.os.Bundle
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bela.presentation.sorting.SortingOrderFragment
import de.tortanix.repository.LocationRepository
import de.tortanix.store.feature.list.StoreListContract
import de.tortanix.store.feature.list.StoreListViewModel
import de.tortanix.store.feature.list.setState
import de.tortanix.store.feature.list.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.domain.model.SortingOrder
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding
import javax.inject.Inject

/**
 * The stores, nearest first once the location may be used: the permission is asked for when the
 * screen opens, and the list is loaded again with the answer.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Store List")
class StoreListFragment : Hilt_StoreListFragment() {

    /**
     * Filled in by Hilt when the fragment attaches, so it is set before setupBinding reads it.
     */
    @Inject
    lateinit var locationProvider: LocationRepository

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentRecyclerViewBinding::class.java)

    private val viewModel: StoreListViewModel by viewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the created state.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            viewModel.setEvent(StoreListContract.Action.Refresh)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens on the child fragment manager, the same one the sorting dialog is shown on
        // below; with another manager the result would never arrive. The value is read under the
        // request key itself, and anything that is not a SortingOrder is dropped.
        childFragmentManager.setFragmentResultListener(SortingOrderFragment.RESULT_KEY, this) { key, bundle ->
            @Suppress("DEPRECATION")
            (bundle.getSerializable(key) as? SortingOrder)?.let {
                viewModel.setEvent(StoreListContract.Action.SelectSortingOrder(it))
            }
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(viewModel::setEvent)
        // Runs on every setupBinding, so each new view asks again while the permission is still
        // missing.
        if (!locationProvider.isGranted()) {
            // The launcher's input type is Array<String>, while requestPermissions expects
            // Array<out String>, hence the unchecked cast.
            @Suppress("UNCHECKED_CAST")
            locationProvider.requestPermissions(permissionLauncher as ActivityResultLauncher<Array<out String>>)
        }
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is StoreListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is StoreListContract.Effect.Finish -> navigateBack()
                is StoreListContract.Effect.NavigateToStore -> navigation.navigate(Route.StoreDetails(effect.store.id))
                is StoreListContract.Effect.NavigateToSortingOrder ->
                    SortingOrderFragment.newInstance(effect.sortingOrders).showDialog(childFragmentManager)
            }
        }
    }
}
