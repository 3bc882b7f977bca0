/*
 * Implementers map each SortingOrder to a list transform; sort and the member extension sortedBy
 * only apply it.
 */
package de.tortanix.whitelabel.data.util

import de.tortanix.whitelabel.domain.model.SortingOrder

interface Sorting<T> {
    val options: List<SortingOrder>

    fun getModifier(sortingOrder: SortingOrder): (List<T>) -> List<T>

    fun sort(list: List<T>, sortingOrder: SortingOrder): List<T> =
        getModifier(sortingOrder).invoke(list)

    fun List<T>.sortedBy(sortingOrder: SortingOrder): List<T> =
        sort(this, sortingOrder)
}
