/*
 * Reports the error of a failed list outcome through the view model; any other outcome is ignored.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.Item

internal suspend fun ItemListViewModel.handleListFailure(it: Outcome<List<Item>, Error>) {
    if (it is Outcome.Failure) {
        emitError(it.error)
    }
}
