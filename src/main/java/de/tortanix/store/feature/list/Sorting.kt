/*
 * Supplies the store list's sort options and maps each order to a function that returns a sorted
 * copy of the list.
 */
package de.tortanix.store.feature.list

import de.tortanix.merchant.domain.model.Store
import de.tortanix.whitelabel.domain.model.SortingOrder

object Sorting : de.tortanix.whitelabel.data.util.Sorting<Store> {

    override val options = listOf(
        SortingOrder.DISTANCE,
        SortingOrder.NAME_ASC,
        SortingOrder.NAME_DESC,
    )

    /**
     * Orders outside the three options fall through to the identity function, so the list comes
     * back unchanged.
     */
    override fun getModifier(
        sortingOrder: SortingOrder
    ): (List<Store>) -> List<Store> = when (sortingOrder) {
        SortingOrder.DISTANCE -> ::sortedByDistance
        SortingOrder.NAME_ASC -> ::sortedByNameAsc
        SortingOrder.NAME_DESC -> ::sortedByNameDesc
        else -> { list -> list }
    }

    /**
     * sortedBy is stable, so stores with equal keys keep their previous relative order.
     */
    private fun sortedByDistance(list: List<Store>) =
        list.sortedBy { it.distance }

    private fun sortedByNameAsc(list: List<Store>) =
        list.sortedBy { it.name }

    private fun sortedByNameDesc(list: List<Store>) =
        list.sortedByDescending { it.name }
}
