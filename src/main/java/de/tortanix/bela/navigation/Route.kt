/*
 * Names navigation targets as values: destinations without arguments are singleton objects, and
 * destinations that need an id, code or index are data classes, so a receiver can match them with
 * when and read their arguments.
 */
package de.tortanix.bela.navigation

/**
 * Every destination the app can navigate to. The five Home* routes are the bottom-menu pages, the
 * others are shown on top of them by [Navigation].
 */
sealed class Route {

    object Home : Route()
    object HomeRecipes : Route()
    object HomeLoyaltyCampaigns : Route()
    object HomeShoppingList : Route()
    object HomeLeaflets : Route()
    object BonialLeaflet : Route()

    object Login : Route()
    object Logout : Route()
    object SignUp : Route()
    /**
     * Each of these three carries a code string as its only argument; two routes of the same kind
     * are equal only when their codes are equal.
     */
    data class ActivateAccount(val code: String) : Route()
    data class ConfirmEmail(val code: String) : Route()
    data class SetPassword(val code: String) : Route()
    object ResetPassword : Route()
    object AccountDetails : Route()
    object UpdateCustomerData : Route()
    object UpdateCustomerAddress : Route()
    object UpdatePassword : Route()
    object UpdateEmail : Route()
    object UpdateMobile : Route()
    object AcceptTerms : Route()

    object MessageList : Route()
    data class MessageDetails(val messageId: String) : Route()

    object PaymentMethodList : Route()
    data class PaymentMethodDetails(val id: String) : Route()
    data class PaymentMethodTransactionsList(val id: String) : Route()
    object TransactionList : Route()
    /**
     * TransactionDetails and ReceiptDetails are keyed by the same transaction id yet never compare
     * equal, because a data class's equals first checks the other object's class.
     */
    data class TransactionDetails(val transactionId: String) : Route()
    data class ReceiptDetails(val transactionId: String) : Route()
    object Checkout : Route()
    object CheckoutBelaBusinessClientCard : Route()
    data class AddBelaBusinessClientCard(val code: String) : Route()

    object CampaignList : Route()
    data class CampaignDetails(val code: String) : Route()
    data class CampaignRewardList(val code: String) : Route()
    /**
     * Unlike its neighbours, this route is keyed by a payment-method id, not a campaign code.
     */
    data class CampaignTransactionList(val paymentMethodId: String) : Route()

    /**
     * Both pagers take a nullable start index, so null is a valid value of these routes.
     */
    data class CouponPager(val index: Int?) : Route()
    data class CouponDetails(val code: String) : Route()
    data class OfferPager(val index: Int?) : Route()
    data class OfferDetails(val offerId: String) : Route()

    data class RecipeDetails(val id: String) : Route()
    data class RecipeCategoryDetails(val id: String) : Route()
    object RecipesBookmarkList : Route()

    object NewsList : Route()
    data class NewsDetails(val id: String) : Route()

    object StoreList : Route()
    object SubscribeStore : Route()
    data class StoreDetails(val id: String) : Route()

    /** [item] is the slider item the slider widget hands over. */
    data class SliderItemDetails<T>(val item: T) : Route()

    object Preferences : Route()
    object InfoList : Route()
    object Website : Route()
    object Imprint : Route()
    object PrivacyPolicy : Route()
    object Faq : Route()
    object Contact : Route()
    object Terms : Route()
    object LicenseList : Route()
    /**
     * PlayStore and LicenseList are the two routes InfoFragment navigates to directly; its other
     * entries open as web dialogs there.
     */
    object PlayStore : Route()
}
