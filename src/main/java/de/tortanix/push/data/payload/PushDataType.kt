package de.tortanix.push.data.payload

/**
 * The data a silent push asks the app to refresh (sync) or drop (clear).
 */
enum class PushDataType {
    CUSTOMER,
    CACHE,
    ALL,
    SETTINGS,
    COUPONS,
    OFFERS,
    SLIDERS,
    NEWS,
    STORES,
    RECIPES,
    CARD_PROGRAMS,
    CAMPAIGNS,
    PAYMENT_METHODS,
    TRANSACTIONS;

    companion object {
        /** Null for a missing or unknown value. */
        fun parse(value: String?): PushDataType? =
            entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }
    }
}
