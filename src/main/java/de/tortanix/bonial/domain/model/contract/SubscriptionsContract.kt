package de.tortanix.bonial.domain.model.contract

object SubscriptionsContract {

    sealed interface Result {
        /** The favourite store's leaflet page is at [url]. */
        data class Subscription(val url: String) : Result

        /** No favourite store is chosen. */
        data object NoSubscription : Result
    }
}
