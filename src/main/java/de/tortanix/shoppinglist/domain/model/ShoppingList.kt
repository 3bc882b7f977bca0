/*
 * Immutable shopping list record; @Parcelize generates the Parcelable code so instances can travel
 * in Android Bundles.
 */
package de.tortanix.shoppinglist.domain.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShoppingList(
    val id: String,
    val name: String,
    val description: String?,
    val category: Category?,
    val created: LocalDateTime,
    val archived: Boolean
) : Parcelable
