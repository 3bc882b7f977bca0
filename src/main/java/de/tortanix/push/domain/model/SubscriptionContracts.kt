package de.tortanix.push.domain.model

object SubscriptionContracts {

    /** Subscribes the push registration [id] for the FCM [token]. */
    data class Request(val id: String, val token: String)

    object Success
}
