/*
 * Runs the home screen, which is a set of seven widgets (slider, campaign, coupon, offer, recipe,
 * news and store), each driven by its own view model. setupBinding hands each view model's
 * setEvent to the binding, so user input reaches the view models as events. registerUiStates
 * pushes every view model state into its matching widget view. registerEvents turns each view
 * model's effects into navigation to a Route or into a message sent with sendMessage. isLoading
 * reports whether any of the seven widgets is still loading.
 */
package de.tortanix.bela.presentation.main

import android.os.Bundle
import android.view.View
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.main.feature.MainAppBar
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bela.whitelabel.databinding.ContentMainHomeBinding
import de.tortanix.campaign.feature.widget.CampaignWidgetContract
import de.tortanix.campaign.feature.widget.CampaignWidgetViewModel
import de.tortanix.campaign.feature.widget.setState
import de.tortanix.coupon.feature.widget.CouponWidgetContract
import de.tortanix.coupon.feature.widget.CouponWidgetViewModel
import de.tortanix.coupon.feature.widget.setState
import de.tortanix.news.feature.widget.NewsWidgetContract
import de.tortanix.news.feature.widget.NewsWidgetViewModel
import de.tortanix.news.feature.widget.setState
import de.tortanix.offer.feature.widget.OfferWidgetContract
import de.tortanix.offer.feature.widget.OffersWidgetViewModel
import de.tortanix.offer.feature.widget.setState
import de.tortanix.recipe.feature.widget.RecipeWidgetContract
import de.tortanix.recipe.feature.widget.RecipeWidgetViewModel
import de.tortanix.recipe.feature.widget.setState
import de.tortanix.slider.feature.widget.HomeSliderWidgetViewModel
import de.tortanix.slider.feature.widget.SliderWidgetContract
import de.tortanix.slider.feature.widget.setState
import de.tortanix.store.feature.widget.StoreWidgetContract
import de.tortanix.store.feature.widget.StoreWidgetViewModel
import de.tortanix.store.feature.widget.setState
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/**
 * Hilt injects this fragment, and the annotation argument makes MainPageFragment the base that it
 * extends through Hilt_HomeFragment.
 */
@TrackingScreen(screenName = "Home Screen")
@AndroidEntryPoint(MainPageFragment::class)
class HomeFragment : Hilt_HomeFragment<MainAppBar>() {

    /**
     * Every widget access below goes through this binding, so states and effects can only be
     * applied while the view exists.
     */
    override val viewBinding: ContentMainHomeBinding by DialogFragmentViewBindingDelegate(ContentMainHomeBinding::class.java)

    /**
     * Only the slider view model is obtained with viewModels; the other six go through
     * sharedViewModels.
     */
    private val sliderWidgetViewModel by viewModels<HomeSliderWidgetViewModel>()
    private val campaignWidgetViewModel by sharedViewModels<CampaignWidgetViewModel>()
    private val couponsWidgetViewModel by sharedViewModels<CouponWidgetViewModel>()
    private val offersWidgetViewModel by sharedViewModels<OffersWidgetViewModel>()
    private val recipeWidgetViewModel by sharedViewModels<RecipeWidgetViewModel>()
    private val newsWidgetViewModel by sharedViewModels<NewsWidgetViewModel>()
    private val storeWidgetViewModel by sharedViewModels<StoreWidgetViewModel>()

    /**
     * The app bar is looked up from viewBinding on each access, so it is the one of the current view
     * and must not be read before the view exists.
     */
    override val toolbar: MainAppBar get() = viewBinding.appbar

    /**
     * Registers the store widget's lifecycle with this fragment before super.onViewCreated runs,
     * so the registration is in place before the base class handles the new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.storeWidget.lifecycle.register(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Unregisters only after super.onViewCreated's counterpart has run, reversing the order used
     * in onViewCreated; the binding must still be readable at that point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding.storeWidget.lifecycle.unregister(this)
    }

    // True while any of the home widgets is still loading.
    fun isLoading(): Boolean = listOf(
        sliderWidgetViewModel.loadingState,
        campaignWidgetViewModel.loadingState,
        couponsWidgetViewModel.loadingState,
        offersWidgetViewModel.loadingState,
        recipeWidgetViewModel.loadingState,
        newsWidgetViewModel.loadingState,
        storeWidgetViewModel.loadingState,
    ).any { it.value }

    /**
     * The base setup runs first, then the binding is wired to the event senders.
     */
    override fun setupBinding() {
        super.setupBinding()
        with(viewBinding) {
            // Passes mainViewModel's setEvent first, followed by the seven widget senders in the
            // same order as the widgets are declared; the order must match setup's parameter list.
            setup(
                mainViewModel::setEvent,
                sliderWidgetViewModel::setEvent,
                campaignWidgetViewModel::setEvent,
                couponsWidgetViewModel::setEvent,
                offersWidgetViewModel::setEvent,
                recipeWidgetViewModel::setEvent,
                newsWidgetViewModel::setEvent,
                storeWidgetViewModel::setEvent,
            )
        }
    }

    /**
     * Each widget view is bound to its own view model's state stream, so a state change in one
     * widget only redraws that widget.
     */
    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(sliderWidgetViewModel.state) {
            viewBinding.sliderWidget setState it
        }
        collectLatestLifecycleFlow(campaignWidgetViewModel.state) {
            viewBinding.campaignWidget setState it
        }
        collectLatestLifecycleFlow(couponsWidgetViewModel.state) {
            viewBinding.couponWidget setState it
        }
        collectLatestLifecycleFlow(offersWidgetViewModel.state) {
            viewBinding.offerWidget setState it
        }
        collectLatestLifecycleFlow(recipeWidgetViewModel.state) {
            viewBinding.recipeWidget setState it
        }
        collectLatestLifecycleFlow(newsWidgetViewModel.state) {
            viewBinding.newsWidget setState it
        }
        // Unlike the other six collectors, which take the helper's default lifecycle state, the
        // store widget's state is only collected while the fragment is at least RESUMED.
        collectLatestLifecycleFlow(storeWidgetViewModel.state, Lifecycle.State.RESUMED) {
            viewBinding.storeWidget setState it
        }
    }

    /**
     * Effects are collected with collectLifecycleFlow, unlike states, which use
     * collectLatestLifecycleFlow; each when lists every effect of its contract as a branch.
     */
    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(sliderWidgetViewModel.effects) { event ->
            when (event) {
                is SliderWidgetContract.Effect.NavigateToItem -> navigation.navigate(
                    Route.SliderItemDetails(
                        event.item
                    )
                )

                is SliderWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
            }
        }
        collectLifecycleFlow(campaignWidgetViewModel.effects) { event ->
            when (event) {
                // NavigateToLogin carries no data, so it is matched by value without is; the
                // branches that need data use is and read fields of the event.
                CampaignWidgetContract.Effect.NavigateToLogin -> navigation.navigate(Route.Login)

                is CampaignWidgetContract.Effect.NavigateToTransactions -> navigation.navigate(
                    Route.CampaignTransactionList(
                        event.paymentMethod.id
                    )
                )

                is CampaignWidgetContract.Effect.NavigateToCampaign -> navigation.navigate(
                    Route.CampaignDetails(
                        event.campaign.code
                    )
                )

                is CampaignWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
            }
        }
        // NavigateToRedeemCoupons goes to the Checkout route, and NavigateToCoupon opens the
        // coupon pager at the event's index.
        collectLifecycleFlow(couponsWidgetViewModel.effects) { event ->
            when (event) {
                is CouponWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
                CouponWidgetContract.Effect.NavigateToRedeemCoupons -> navigation.navigate(Route.Checkout)

                is CouponWidgetContract.Effect.NavigateToCoupon -> navigation.navigate(
                    Route.CouponPager(
                        event.index
                    )
                )
            }
        }
        // NavigateToOffer opens the offer pager at the event's index, in the same way as the
        // coupon pager above.
        collectLifecycleFlow(offersWidgetViewModel.effects) { event ->
            when (event) {
                is OfferWidgetContract.Effect.NavigateToOffer -> navigation.navigate(Route.OfferPager(event.index))
                is OfferWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
                // NavigateToLeaflets carries no data and goes to the HomeLeaflets route.
                OfferWidgetContract.Effect.NavigateToLeaflets -> navigation.navigate(Route.HomeLeaflets)
            }
        }
        // The recipe route receives only the recipe's id, not the whole recipe object.
        collectLifecycleFlow(recipeWidgetViewModel.effects) { event ->
            when (event) {
                is RecipeWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
                is RecipeWidgetContract.Effect.NavigateToRecipe -> navigation.navigate(
                    Route.RecipeDetails(
                        event.recipe.id
                    )
                )
            }
        }
        collectLifecycleFlow(newsWidgetViewModel.effects) { event ->
            when (event) {
                is NewsWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
                // NavigateToNewsList carries no data and goes to the NewsList route, while
                // NavigateToNewsDetails passes only the news id.
                NewsWidgetContract.Effect.NavigateToNewsList -> navigation.navigate(Route.NewsList)

                is NewsWidgetContract.Effect.NavigateToNewsDetails -> navigation.navigate(
                    Route.NewsDetails(
                        event.news.id
                    )
                )
            }
        }
        collectLifecycleFlow(storeWidgetViewModel.effects) { event ->
            when (event) {
                is StoreWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
                // NavigateToStoreList goes to the SubscribeStore route, and NavigateToStore opens
                // the store details by the store's id.
                StoreWidgetContract.Effect.NavigateToStoreList -> navigation.navigate(Route.SubscribeStore)
                is StoreWidgetContract.Effect.NavigateToStore -> navigation.navigate(
                    Route.StoreDetails(
                        event.store.id
                    )
                )
            }
        }
    }
}
