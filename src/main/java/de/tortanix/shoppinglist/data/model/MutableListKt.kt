package de.tortanix.shoppinglist.data.model

/**
 * Exchanges the elements at [i] and [j].
 */
fun <T> MutableList<T>.swap(i: Int, j: Int) {
    val element = this[i]
    this[i] = this[j]
    this[j] = element
}
