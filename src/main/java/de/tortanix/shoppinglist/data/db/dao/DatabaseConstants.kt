/*
 * Table names of the shopping list database, used by the Room entity annotations so each name is
 * written once.
 */
package de.tortanix.shoppinglist.data.db.dao

object DatabaseConstants {
    const val SHOPPING_LIST_CATEGORIES_TABLE = "shopping_list_category"
    const val SHOPPING_LISTS_TABLE = "shopping_list"
    const val SHOPPING_LIST_HAS_CATEGORY_TABLE = "shopping_list_has_category"
    const val ITEMS_TABLE = "shopping_list_item"
    const val ITEM_REFERENCES_TABLE = "shopping_list_item_has_reference"
}
