/*
 * Request types for replacing a whole ShoppingList or deleting one by its id, each paired with a
 * response object that carries no data.
 */
package de.tortanix.shoppinglist.domain.model.contract

import de.tortanix.shoppinglist.domain.model.ShoppingList

object ListContracts {
    object UpdateList {
        data class Request(val shoppingList: ShoppingList)

        data object Response
    }

    object DeleteList {
        data class Request(val id: String)

        data object Response
    }
}
