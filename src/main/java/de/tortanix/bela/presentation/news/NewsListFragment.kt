/*
 * Lists news from a fragment-scoped view model with a sort order the user can choose. The views
 * send actions to the view model, and its state is drawn on the shared list layout. Effects show
 * messages, close the screen, open a news item's details route or show the sorting dialog. The
 * chosen order comes back from that dialog as a fragment result on the child fragment manager and
 * is handed to the view model as SelectSortingOrder.
 */
package de.tortanix.bela.presentation.news

import android.os.Bundle
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bela.presentation.sorting.SortingOrderFragment
import de.tortanix.news.feature.list.NewsListContract
import de.tortanix.news.feature.list.NewsListViewModel
import de.tortanix.news.feature.list.setState
import de.tortanix.news.feature.list.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.domain.model.SortingOrder
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "News List")
class NewsListFragment : Hilt_NewsListFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentRecyclerViewBinding::class.java)

    private val viewModel: NewsListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so it outlasts view
        // recreation and ends with the fragment. The dialog must be shown on childFragmentManager
        // for the result to reach it, and only a SortingOrder stored under the request key is
        // passed on.
        childFragmentManager.setFragmentResultListener(SortingOrderFragment.RESULT_KEY, this) { key, bundle ->
            @Suppress("DEPRECATION")
            (bundle.getSerializable(key) as? SortingOrder)?.let {
                viewModel.setEvent(NewsListContract.Action.SelectSortingOrder(it))
            }
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        // The app bar's navigation button closes the screen without going through the view model.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is NewsListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is NewsListContract.Effect.Finish -> navigateBack()
                is NewsListContract.Effect.NavigateToNews -> navigation.navigate(Route.NewsDetails(effect.news.id))
                is NewsListContract.Effect.NavigateToSortingOrder ->
                    SortingOrderFragment.newInstance(effect.sortingOrders).showDialog(childFragmentManager)
            }
        }
    }
}
