/*
 * Turns a domain shopping list into its Room row. name becomes title, created is stored as text
 * through TypeConverter, and lastModified keeps the entity's default.
 */
package de.tortanix.shoppinglist.data.mapper

import de.tortanix.data.db.util.TypeConverter
import de.tortanix.shoppinglist.data.db.entity.ShoppingListEntity
import de.tortanix.shoppinglist.domain.model.ShoppingList

object ShoppingListDomainMapper {
    fun mapShoppingListToEntity(shoppingList: ShoppingList) = ShoppingListEntity(
        id = shoppingList.id,
        title = shoppingList.name,
        description = shoppingList.description,
        created = TypeConverter.fromLocalDateTime(shoppingList.created),
        archived = shoppingList.archived
    )
}
