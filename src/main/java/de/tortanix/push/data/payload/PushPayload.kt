package de.tortanix.push.data.payload

/**
 * The data part of a push message: the content [type] it announces, and the data to [sync] or
 * [clear].
 */
class PushPayload(data: Map<String, String>) {

    /** The content a visible push announces, and the data the app refreshes for it. */
    enum class Type(val sync: PushDataType) {
        COUPON(PushDataType.COUPONS),
        OFFER(PushDataType.OFFERS),
        SLIDER(PushDataType.SLIDERS),
        NEWS(PushDataType.NEWS),
        STORE(PushDataType.STORES),
        RECIPE(PushDataType.RECIPES),
        CAMPAIGN(PushDataType.CAMPAIGNS),
        TRANSACTION(PushDataType.TRANSACTIONS);

        companion object {
            fun parse(value: String?): Type? =
                entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }
        }
    }

    val type: Type? = Type.parse(data[KEY_TYPE])

    val sync: PushDataType? = PushDataType.parse(data[KEY_SYNC])

    val clear: PushDataType? = PushDataType.parse(data[KEY_CLEAR])

    private companion object {
        const val KEY_TYPE = "type"
        const val KEY_SYNC = "sync"
        const val KEY_CLEAR = "clear"
    }
}
