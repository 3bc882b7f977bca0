/*
 * Routes every Route value to one of four outcomes: a bottom-menu page switched in the nav host, a
 * dialog fragment shown through showFragment (with or without an authorize gate first), an
 * external activity for the store listing, or a logged warning when no branch matches. The class
 * is built by hand with its MainActivity, so NavigationEntryPoint fetches the ApiClient handed to
 * Driver and the InfoRepository from the Hilt singleton component. The two private show overloads
 * split the work: one defers creating the fragment into the authorize callback, while the other
 * attaches Parcelable arguments and shows at once with no login check.
 */
package de.tortanix.app

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import de.tortanix.api.ApiClient
import de.tortanix.app.components.asBundle
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Driver
import de.tortanix.bela.bcc.feature.card.AddCardContract
import de.tortanix.bela.bcc.feature.card.AddCardFragment
import de.tortanix.bela.bcc.feature.code.BusinessClientCardCodeFragment
import de.tortanix.campaign.feature.detail.CampaignDetailsContract
import de.tortanix.campaign.feature.detail.CampaignDetailsFragment
import de.tortanix.campaign.feature.reward.list.RewardListContract
import de.tortanix.campaign.feature.reward.list.RewardListFragment
import de.tortanix.bela.navigation.Navigation
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.presentation.bonial.BonialFragment
import de.tortanix.bela.presentation.coupon.CouponDetailsFragment
import de.tortanix.bela.presentation.coupon.CouponPagerFragment
import de.tortanix.bela.presentation.info.InfoFragment
import de.tortanix.bela.presentation.license.LicenseListFragment
import de.tortanix.bela.presentation.merchant.StoreDetailsFragment
import de.tortanix.bela.presentation.merchant.StoreListFragment
import de.tortanix.bela.presentation.merchant.SubscribeStoreFragment
import de.tortanix.bela.presentation.message.MessageDetailsFragment
import de.tortanix.bela.presentation.message.MessageListFragment
import de.tortanix.bela.presentation.news.NewsDetailsFragment
import de.tortanix.bela.presentation.news.NewsListFragment
import de.tortanix.bela.presentation.offer.OfferPagerFragment
import de.tortanix.bela.presentation.settings.SettingsFragment
import de.tortanix.bela.presentation.terms.TermsFragment
import de.tortanix.bela.presentation.slider.SliderItemDetailsFragment
import de.tortanix.bela.presentation.web.WebViewFragment
import de.tortanix.coupon.feature.detail.CouponDetailsContract
import de.tortanix.coupon.feature.pager.CouponPagerContract
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.slider.feature.widget.SliderWidgetContract
import de.tortanix.store.feature.detail.StoreDetailsContract
import de.tortanix.recipe.feature.detail.RecipeDetailsContract
import de.tortanix.recipe.feature.detail.RecipeDetailsFragment
import de.tortanix.recipe.feature.list.bookmark.BookmarkListFragment
import de.tortanix.recipe.feature.list.category.RecipeListByCategoryContract
import de.tortanix.recipe.feature.list.category.RecipeListByCategoryFragment
import de.tortanix.offer.feature.pager.OfferPagerContract
import de.tortanix.user.feature.account.activate.ActivateAccountContract
import de.tortanix.user.feature.account.activate.ActivateAccountFragment
import de.tortanix.user.feature.account.detail.AccountDetailsFragment
import de.tortanix.user.feature.account.email.ConfirmEmailContract
import de.tortanix.user.feature.account.email.ConfirmEmailFragment
import de.tortanix.user.feature.account.email.UpdateEmailFragment
import de.tortanix.user.feature.account.login.LoginFragment
import de.tortanix.user.feature.account.logout.LogoutFragment
import de.tortanix.user.feature.account.mobile.UpdateMobileFragment
import de.tortanix.user.feature.account.password.ResetPasswordFragment
import de.tortanix.user.feature.account.password.SetPasswordContract
import de.tortanix.user.feature.account.password.SetPasswordFragment
import de.tortanix.user.feature.account.password.UpdatePasswordFragment
import de.tortanix.user.feature.account.signup.SignUpFragment
import de.tortanix.user.feature.account.terms.AcceptTermsFragment
import de.tortanix.user.feature.account.update.UpdateAddressFragment
import de.tortanix.user.feature.account.update.UpdateUserFragment
import de.tortanix.wallet.feature.paymentmethod.checkout.CheckoutPaymentMethodListFragment
import de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsContract
import de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsFragment
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListFragment
import de.tortanix.wallet.feature.receipt.list.ReceiptListContract
import de.tortanix.wallet.feature.receipt.list.ReceiptListFragment
import de.tortanix.wallet.feature.transaction.detail.TransactionDetailsContract
import de.tortanix.wallet.feature.transaction.detail.TransactionDetailsFragment
import de.tortanix.wallet.feature.transaction.list.TransactionListContract
import de.tortanix.wallet.feature.transaction.list.TransactionListFragment
import de.tortanix.whitelabel.domain.model.Authentication

/**
 * Hilt entry point read through the application context; it lets this class, which is not
 * injected, reach singleton-component bindings.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface NavigationEntryPoint {
    /**
     * Handed to the Driver constructor when NavigationImpl is built.
     */
    fun apiClient(): ApiClient
    fun infoRepository(): InfoRepository
}

/**
 * Opens routes from [activity]: the bottom-menu pages in its nav host, every other screen as a
 * dialog fragment on top (after the login state the screen needs is checked), the store listing in
 * the store app (else in the browser).
 */
class NavigationImpl(
    private val mainActivity: MainActivity,
    private val entryPoint: NavigationEntryPoint =
        EntryPointAccessors.fromApplication(mainActivity.applicationContext, NavigationEntryPoint::class.java),
) : Driver(mainActivity, entryPoint.apiClient()), Navigation {

    /**
     * A getter, so the repository is asked of the entry point on every use rather than kept.
     */
    private val infoRepository get() = entryPoint.infoRepository()

    /**
     * Each route has one branch. A route left out falls into else and is only logged, so a new
     * Route needs its own branch here.
     */
    override fun navigate(route: Route) {
        when (route) {
            // Bottom-menu pages: navigate(id, route) first closes any screens shown on top, then
            // switches the page.
            Route.Home -> navigate(R.id.nav_home, route)
            Route.HomeRecipes -> navigate(R.id.nav_home_recipes, route)
            Route.HomeLoyaltyCampaigns -> navigate(R.id.nav_home_loyalty, route)
            Route.HomeShoppingList -> navigate(R.id.nav_home_shopping_list, route)
            Route.HomeLeaflets -> navigate(R.id.nav_home_offers, route)
            // Leaves the app for its store listing; see openPlayStore.
            Route.PlayStore -> openPlayStore()

            // Screens for signed-out users. authorize checks Anonymous first, and the fragment is
            // built only inside the lambda that authorize runs.
            Route.Login -> show(Authentication.Anonymous) { LoginFragment() }
            Route.SignUp -> show(Authentication.Anonymous) { SignUpFragment() }
            Route.ResetPassword -> show(Authentication.Anonymous) { ResetPasswordFragment() }
            is Route.ActivateAccount -> show(ActivateAccountFragment(), ActivateAccountContract.Arguments(route.code))
            is Route.SetPassword -> show(SetPasswordFragment(), SetPasswordContract.Arguments(route.code))
            is Route.ConfirmEmail -> show(ConfirmEmailFragment(), ConfirmEmailContract.Arguments(route.code))
            // Account screens need a signed-in user; the same deferred building applies, with
            // Authenticated.
            Route.Logout -> show(Authentication.Authenticated) { LogoutFragment() }
            Route.AccountDetails -> show(Authentication.Authenticated) { AccountDetailsFragment() }
            Route.UpdateCustomerData -> show(Authentication.Authenticated) { UpdateUserFragment() }
            Route.UpdateCustomerAddress -> show(Authentication.Authenticated) { UpdateAddressFragment() }
            Route.UpdatePassword -> show(Authentication.Authenticated) { UpdatePasswordFragment() }
            Route.UpdateEmail -> show(Authentication.Authenticated) { UpdateEmailFragment() }
            Route.UpdateMobile -> show(Authentication.Authenticated) { UpdateMobileFragment() }
            // Off the back stack, as the login that may still be closing pops its entry and every newer one.
            Route.AcceptTerms -> authorize(Authentication.Authenticated) { AcceptTermsFragment().show(mainActivity.supportFragmentManager, null) }

            // Informational screens open directly, with no login check.
            Route.Preferences -> showFragment(SettingsFragment())
            Route.InfoList -> showFragment(InfoFragment())
            Route.LicenseList -> showFragment(LicenseListFragment())
            Route.Terms -> showFragment(TermsFragment())
            // The URL for each web page is read from InfoRepository at the moment of navigation.
            Route.Website -> showFragment(WebViewFragment.newInstance(infoRepository.getWebsite()))
            Route.Imprint -> showFragment(WebViewFragment.newInstance(infoRepository.getImprint()))
            Route.PrivacyPolicy -> showFragment(WebViewFragment.newInstance(infoRepository.getPrivacyPolicy()))
            Route.Faq -> showFragment(WebViewFragment.newInstance(infoRepository.getFaq()))
            Route.Contact -> showFragment(WebViewFragment.newInstance(infoRepository.getContactForm()))
            Route.BonialLeaflet -> showFragment(BonialFragment())
            Route.NewsList -> showFragment(NewsListFragment())
            is Route.NewsDetails -> showFragment(NewsDetailsFragment.newInstance(route.id))
            Route.MessageList -> showFragment(MessageListFragment())
            is Route.MessageDetails -> showFragment(MessageDetailsFragment.newInstance(route.messageId))
            // Store screens open without a login check; StoreDetails goes through the argument
            // overload.
            Route.StoreList -> showFragment(StoreListFragment())
            Route.SubscribeStore -> showFragment(SubscribeStoreFragment())
            is Route.StoreDetails -> show(StoreDetailsFragment(), StoreDetailsContract.Arguments(route.id))
            is Route.SliderItemDetails<*> -> (route.item as? SliderWidgetContract.Item)?.let { showFragment(SliderItemDetailsFragment.newInstance(it)) }
            // Two gates in order: first the login check, then the biometric prompt. Only after
            // both is the checkout list created.
            Route.Checkout -> authorize(Authentication.Authenticated) { authorizeWithBiometricPrompt { showFragment(CheckoutPaymentMethodListFragment()) } }
            // Payment-method and transaction screens build their argument bundles inside the
            // lambda, so they too are made only after the login check runs them.
            Route.PaymentMethodList -> show(Authentication.Authenticated) { PaymentMethodListFragment() }
            is Route.PaymentMethodDetails -> show(Authentication.Authenticated) { PaymentMethodDetailsFragment().apply { arguments = PaymentMethodDetailsContract.Arguments(route.id).asBundle() } }
            // Has no screen of its own: it opens the loyalty bottom page, the same as
            // HomeLoyaltyCampaigns.
            Route.CampaignList -> navigate(R.id.nav_home_loyalty, route)
            is Route.CampaignDetails -> show(CampaignDetailsFragment(), CampaignDetailsContract.Arguments(route.code))
            is Route.CampaignRewardList -> show(RewardListFragment(), RewardListContract.Arguments(route.code))
            // Shown with no login check, like the argument-taking campaign, card, recipe, coupon
            // and offer screens around it.
            Route.CheckoutBelaBusinessClientCard -> showFragment(BusinessClientCardCodeFragment())
            is Route.AddBelaBusinessClientCard -> show(AddCardFragment(), AddCardContract.Arguments(route.code))
            is Route.RecipeDetails -> show(RecipeDetailsFragment(), RecipeDetailsContract.Arguments(route.id))
            is Route.RecipeCategoryDetails -> show(RecipeListByCategoryFragment(), RecipeListByCategoryContract.Arguments(route.id))
            Route.RecipesBookmarkList -> showFragment(BookmarkListFragment())
            is Route.CouponPager -> show(CouponPagerFragment(), CouponPagerContract.Arguments(route.index))
            is Route.CouponDetails -> show(CouponDetailsFragment(), CouponDetailsContract.Arguments(route.code))
            is Route.OfferPager -> show(OfferPagerFragment(), OfferPagerContract.Arguments(route.index))
            is Route.OfferDetails -> show(OfferPagerFragment(), OfferPagerContract.Arguments(offerId = route.offerId))
            // The bare list gets no arguments. The two routes below reuse TransactionListFragment
            // with an id, and CampaignTransactionList passes its paymentMethodId.
            Route.TransactionList -> show(Authentication.Authenticated) { TransactionListFragment() }
            is Route.PaymentMethodTransactionsList -> show(Authentication.Authenticated) { TransactionListFragment().apply { arguments = TransactionListContract.Arguments(route.id).asBundle() } }
            is Route.CampaignTransactionList -> show(Authentication.Authenticated) { TransactionListFragment().apply { arguments = TransactionListContract.Arguments(route.paymentMethodId).asBundle() } }
            is Route.TransactionDetails -> show(Authentication.Authenticated) { TransactionDetailsFragment().apply { arguments = TransactionDetailsContract.Arguments(route.transactionId).asBundle() } }
            is Route.ReceiptDetails -> show(Authentication.Authenticated) { ReceiptListFragment().apply { arguments = ReceiptListContract.Arguments(route.transactionId).asBundle() } }
            else -> log.warning("No screen for $route")
        }
    }

    /**
     * Passes fragment creation into the authorize callback and returns whatever authorize returns.
     */
    private fun show(authentication: Authentication, fragment: () -> AppCompatDialogFragment) =
        authorize(authentication) { showFragment(fragment()) }

    /**
     * Stores the Parcelable as the fragment's argument bundle via asBundle, then shows the
     * fragment at once; routes that use this overload have no login check.
     */
    private inline fun <reified T : Parcelable> show(fragment: AppCompatDialogFragment, arguments: T) =
        showFragment(fragment.apply { this.arguments = arguments.asBundle() })

    /**
     * Switches the nav host to a bottom-menu page.
     */
    private fun navigate(@IdRes id: Int, route: Route) {
        // Null when the nav host is missing or of another type; the method then returns before
        // touching the back stack.
        val navHost = mainActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val navController = navHost?.navController ?: return
        // The screens shown on top close, so the page is in view; popped by id, as no name would pop the nav host's page instead.
        mainActivity.supportFragmentManager.run { if (backStackEntryCount > 0) popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
        // An id unknown to the current graph is logged rather than passed to navigate, which
        // throws for unknown destinations.
        if (navController.graph.findNode(id) == null) {
            log.warning("No screen for $route")
        } else if (navController.currentDestination?.id != id) {
            navController.navigate(id)
        }
    }

    /**
     * Tries the market: scheme first. When no installed app handles it, startActivity throws
     * ActivityNotFoundException and the web listing opens instead.
     */
    private fun openPlayStore() {
        // The listing is looked up by this app's own package name.
        val packageName = mainActivity.packageName
        try {
            mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            mainActivity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
