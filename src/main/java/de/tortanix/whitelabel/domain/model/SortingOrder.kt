package de.tortanix.whitelabel.domain.model

/**
 * The orders a list can be sorted in; each list offers the ones that fit its items.
 */
enum class SortingOrder {
    DEFAULT,
    DISTANCE,
    NAME_ASC,
    NAME_DESC,
    DATE_ASC,
    DATE_DESC,
    AMOUNT_ASC,
    AMOUNT_DESC,
    STORE_ASC,
    STORE_DESC,
}
