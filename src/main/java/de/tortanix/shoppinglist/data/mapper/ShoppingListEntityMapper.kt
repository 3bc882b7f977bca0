/*
 * Turns stored shopping list results back into domain lists, along with their optional category.
 */
package de.tortanix.shoppinglist.data.mapper

import de.tortanix.data.db.util.TypeConverter
import de.tortanix.shoppinglist.data.db.ShoppingListResult
import de.tortanix.shoppinglist.domain.model.Category
import de.tortanix.shoppinglist.domain.model.ShoppingList
import java.time.LocalDateTime

object ShoppingListEntityMapper {
    /**
     * A category is built only when the result has one, and a created value for which
     * toLocalDateTime gives null becomes LocalDateTime.MIN.
     */
    fun mapToShoppingList(result: ShoppingListResult) = with(result.list) {
        ShoppingList(
            id = id,
            name = title,
            description = description,
            category = result.category?.let { Category(it.id, it.name) },
            created = TypeConverter.toLocalDateTime(created) ?: LocalDateTime.MIN,
            archived = archived
        )
    }

    fun mapToShoppingListList(results: List<ShoppingListResult>): List<ShoppingList>? =
        results.map { mapToShoppingList(it) }
}
