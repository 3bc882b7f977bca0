package de.tortanix.merchant.domain.model.contract

/**
 * Requests on the customer's favourite stores; every change answers with the ids kept afterwards.
 */
object StoreSubscriptionContracts {

    object AddSubscription {
        data class Request(val ids: List<String>)
    }

    object RemoveSubscription {
        data class Request(val ids: List<String>)
    }

    object UpdateSubscription {
        /** [ids] become the whole set of favourite stores. */
        data class Request(val ids: List<String>)

        data class Success(val ids: List<String>)
    }
}
