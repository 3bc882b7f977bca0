package de.tortanix.analytics

data class Event(val id: String, val params: Map<String, Any?> = emptyMap())

data class Screen(val name: String)

/** The screen name a fragment is tracked under. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackingScreen(val screenName: String)

/** The screen this object shows: its @TrackingScreen name, else its class name. */
fun Any.asScreen(): Screen =
    Screen(javaClass.getAnnotation(TrackingScreen::class.java)?.screenName ?: javaClass.simpleName)

fun asEvent(type: EventType, params: EventParams? = null): Event =
    Event(type.id, params?.asMap().orEmpty())

/**
 * What an event tells about what was used. A title is sent as the name, and the id of what the
 * user opened or chose as the id.
 */
class EventParams(
    val value: Any? = null,
    id: String? = null,
    name: String? = null,
    title: String? = null,
    opensOrEventId: String? = null,
    val code: String? = null,
    val type: String? = null,
    val enable: Boolean? = null,
) {
    val id: String? = id ?: opensOrEventId
    val name: String? = name ?: title
}

enum class EventType(val id: String) {
    CANCEL("cancel"),
    LEAFLET_VIEW_LIST("leaflet_view_list"),
    NEWS_VIEW("news_view"),
    NEWS_VIEW_LIST("news_view_list"),
    OFFER_ADD_SHOPPING_LIST("offer_add_shopping_list"),
    OFFER_VIEW("offer_view"),
    OFFER_VIEW_LIST("offer_view_list"),
    ORDER_BY_AMOUNT_ASC("order_by_amount_asc"),
    ORDER_BY_AMOUNT_DESC("order_by_amount_desc"),
    ORDER_BY_DATE_ASC("order_by_date_asc"),
    ORDER_BY_DATE_DESC("order_by_date_desc"),
    ORDER_BY_DEFAULT("order_by_default"),
    ORDER_BY_DISTANCE("order_by_distance"),
    ORDER_BY_NAME_ASC("order_by_name_asc"),
    ORDER_BY_NAME_DESC("order_by_name_desc"),
    ORDER_BY_STORE_ASC("order_by_store_asc"),
    ORDER_BY_STORE_DESC("order_by_store_desc"),
    SHOPPING_LIST_ITEM_ADD("shopping_list_item_add"),
    SLIDER_VIEW("slider_view"),
    STORE_VIEW("store_view"),
    STORE_VIEW_LIST("store_view_list"),
}
