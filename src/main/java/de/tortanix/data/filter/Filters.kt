package de.tortanix.data.filter

/** Picks one item of a list, or none. */
fun interface ItemFilter<T> {
    operator fun invoke(list: List<T>): T?
}

/** Keeps the items of a list that it accepts. */
fun interface ListFilter<T> {
    operator fun invoke(list: List<T>): List<T>
}
