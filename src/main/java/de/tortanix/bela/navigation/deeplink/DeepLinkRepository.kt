/*
 * Turns a deep link, given as UI text, URL string, Uri or parsed DeepLink, into a navigation
 * Route, or null. Each getRoute overload converts its input one step and hands it to the next,
 * ending in parseRoute. parseRoute maps every DeepLinkUri to a Route. Links that need a value take
 * it from the "code" query parameter or the first path-segment parameter, and return null when
 * that value is absent. The application context is used only to resolve UiText.
 */
package de.tortanix.bela.navigation.deeplink

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.bela.navigation.Route
import de.tortanix.ui.text.UiText
import javax.inject.Inject

class DeepLinkRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun getRoute(text: UiText): Route? {
        // The text is resolved to a string with the injected application context before it is
        // parsed as a URL.
        return this.getRoute(text.toString(this.context))
    }

    fun getRoute(url: String): Route? {
        val uri: Uri = Uri.parse(url) ?: return null
        return this.getRoute(uri)
    }

    fun getRoute(uri: Uri): Route? {
        // Null when no DeepLinkUri template matches the path, for example when the segment count
        // differs or a placeholder value fails its regex.
        val deepLink: DeepLink = uri.parseDeepLink() ?: return null
        return this.getRoute(deepLink)
    }

    fun getRoute(deepLink: DeepLink): Route? = this.parseRoute(deepLink)

    /**
     * The when is used as an expression and has no else branch, so every DeepLinkUri entry must be
     * listed here; adding an entry without a branch stops compilation.
     */
    private fun parseRoute(deepLink: DeepLink): Route? =
        when (deepLink.uri) {
            DeepLinkUri.HOME -> Route.Home
            // For "?code=abc" this yields ConfirmEmail("abc"). Without a code query parameter the
            // whole result is null rather than a fallback route.
            DeepLinkUri.WEB_CONFIRM_EMAIL -> deepLink.queryCode?.let { code ->
                Route.ConfirmEmail(code = code)
            }
            DeepLinkUri.WEB_RESET_PASSWORD -> deepLink.queryCode?.let { code ->
                Route.SetPassword(code = code)
            }
            DeepLinkUri.WEB_ACTIVATE_ACCOUNT -> deepLink.queryCode?.let { code ->
                Route.ActivateAccount(code = code)
            }
            DeepLinkUri.SETTINGS -> Route.Preferences
            DeepLinkUri.CONTACT -> Route.Contact
            DeepLinkUri.PRIVACY_POLICY -> Route.PrivacyPolicy
            DeepLinkUri.IMPRINT -> Route.Imprint
            DeepLinkUri.LICENSES -> Route.LicenseList
            DeepLinkUri.FAQ -> Route.Faq
            DeepLinkUri.TERMS -> Route.Terms
            DeepLinkUri.ACCOUNT -> Route.AccountDetails
            DeepLinkUri.LOGIN -> Route.Login
            DeepLinkUri.LOGOUT -> Route.Logout
            DeepLinkUri.SIGN_UP -> Route.SignUp
            // The app and web variants of account activation lead to the same route, so both must
            // be kept in step.
            DeepLinkUri.ACTIVATE_ACCOUNT -> deepLink.queryCode?.let { code ->
                Route.ActivateAccount(code = code)
            }
            DeepLinkUri.UPDATE_CUSTOMER -> Route.UpdateCustomerData
            DeepLinkUri.UPDATE_CUSTOMER_ADDRESS -> Route.UpdateCustomerAddress
            DeepLinkUri.CHANGE_PASSWORD -> Route.UpdatePassword
            DeepLinkUri.RESET_PASSWORD -> Route.ResetPassword
            DeepLinkUri.SET_PASSWORD -> deepLink.queryCode?.let { code ->
                Route.SetPassword(code = code)
            }
            DeepLinkUri.UPDATE_EMAIL -> Route.UpdateEmail
            DeepLinkUri.CONFIRM_EMAIL -> deepLink.queryCode?.let { code ->
                Route.ConfirmEmail(code = code)
            }
            DeepLinkUri.UPDATE_MOBILE -> Route.UpdateMobile
            DeepLinkUri.TRANSACTIONS -> Route.TransactionList
            // id is the value of the first placeholder segment, which the parser has already
            // checked against that placeholder's regex before building the DeepLink.
            DeepLinkUri.TRANSACTION_ID -> deepLink.id?.let { id ->
                Route.TransactionDetails(transactionId = id)
            }
            DeepLinkUri.RECEIPT_ID -> deepLink.id?.let { id ->
                Route.ReceiptDetails(transactionId = id)
            }
            DeepLinkUri.PAYMENT_METHODS -> Route.PaymentMethodList
            DeepLinkUri.PAYMENT_METHOD_ID -> deepLink.id?.let { id ->
                Route.PaymentMethodDetails(id = id)
            }
            DeepLinkUri.PAYMENT_METHOD_TRANSACTIONS -> deepLink.id?.let { id ->
                Route.PaymentMethodTransactionsList(id = id)
            }
            DeepLinkUri.COMPAT_LOYALTY_CAMPAIGNS -> Route.CampaignList
            // code is the same first-segment value as id, read under another name.
            DeepLinkUri.COMPAT_LOYALTY_CAMPAIGN_BY_CODE -> deepLink.code?.let { code ->
                Route.CampaignDetails(code = code)
            }
            // The default campaign reads its code from the query string, unlike the other campaign
            // links, which read it from a path segment.
            DeepLinkUri.COMPAT_DEFAULT_LOYALTY_CAMPAIGN -> deepLink.queryCode?.let { code ->
                Route.CampaignDetails(code = code)
            }
            DeepLinkUri.CHECKOUT -> Route.Checkout
            DeepLinkUri.LOYALTY_CAMPAIGNS -> Route.CampaignList
            DeepLinkUri.LOYALTY_CAMPAIGN_CODE -> deepLink.code?.let { code ->
                Route.CampaignDetails(code = code)
            }
            DeepLinkUri.LOYALTY_CAMPAIGN_CODE_REWARDS -> deepLink.code?.let { code ->
                Route.CampaignRewardList(code = code)
            }
            DeepLinkUri.SHOPPING_LIST -> Route.HomeShoppingList
            DeepLinkUri.STORES -> Route.StoreList
            DeepLinkUri.STORE_ID -> deepLink.id?.let { id ->
                Route.StoreDetails(id = id)
            }
            DeepLinkUri.NEWS -> Route.NewsList
            DeepLinkUri.NEWS_ID -> deepLink.id?.let { id ->
                Route.NewsDetails(id = id)
            }
            // Both pager routes open without a preselected page.
            DeepLinkUri.COUPONS -> Route.CouponPager(index = null)
            DeepLinkUri.COUPON_ID -> deepLink.id?.let { id ->
                Route.CouponDetails(code = id)
            }
            DeepLinkUri.OFFERS -> Route.OfferPager(index = null)
            DeepLinkUri.OFFER_ID -> deepLink.id?.let { id ->
                Route.OfferDetails(offerId = id)
            }
            DeepLinkUri.LEAFLETS -> Route.HomeLeaflets
            DeepLinkUri.RECIPES -> Route.HomeRecipes
            DeepLinkUri.RECIPE_ID -> deepLink.id?.let { id ->
                Route.RecipeDetails(id = id)
            }
            // Recipe categories and featured recipes both land on the recipes home, so the
            // difference between them is lost here.
            DeepLinkUri.RECIPE_CATEGORIES -> Route.HomeRecipes
            DeepLinkUri.RECIPE_CATEGORY_ID -> deepLink.id?.let { id ->
                Route.RecipeCategoryDetails(id = id)
            }
            DeepLinkUri.FEATURED_RECIPES -> Route.HomeRecipes
            DeepLinkUri.FAVORITE_RECIPES -> Route.RecipesBookmarkList
            // The fully qualified name is needed because this package's own DeepLink type shadows
            // the feature helper. The whole query map is passed on, and a null code yields no
            // route.
            DeepLinkUri.BELA_BUSINESS_CLIENT_CARD -> de.tortanix.bela.bcc.feature.util.DeepLink.getCode(deepLink.query)?.let { code ->
                Route.AddBelaBusinessClientCard(code = code)
            }
        }
}
