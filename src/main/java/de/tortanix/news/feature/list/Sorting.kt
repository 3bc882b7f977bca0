/*
 * Sorts news by date for the list screen. It offers newest-first and oldest-first orders and maps
 * each order to a function over the whole list.
 */
package de.tortanix.news.feature.list

import de.tortanix.news.domain.model.News
import de.tortanix.whitelabel.domain.model.SortingOrder

internal object Sorting : de.tortanix.whitelabel.data.util.Sorting<News> {

    override val options: List<SortingOrder> =
        listOf(SortingOrder.DATE_DESC, SortingOrder.DATE_ASC)

    override fun getModifier(sortingOrder: SortingOrder): (List<News>) -> List<News> {
        return when (sortingOrder) {
            SortingOrder.DATE_DESC -> Sorting::sortedByDateDesc
            SortingOrder.DATE_ASC -> Sorting::sortedByDateAsc
            else -> { { it } }
        }
    }

    private fun sortedByDateAsc(list: List<News>) = list.sortedBy { it.date }

    private fun sortedByDateDesc(list: List<News>) = list.sortedByDescending { it.date }
}
