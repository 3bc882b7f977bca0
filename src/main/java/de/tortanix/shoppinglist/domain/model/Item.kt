/*
 * A Parcelable shopping-list entry in which every field has a default, so an Item can be built
 * from any subset of them.
 */
package de.tortanix.shoppinglist.domain.model

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Each construction without an id draws a new random UUID string, while copy() keeps the id of its
 * source.
 */
@Parcelize
data class Item(
    val id: String = UUID.randomUUID().toString(),
    val name: String = "",
    val prefix: String? = null,
    val isChecked: Boolean = false,
    val order: Int = 0,
    val image: String? = null,
    val productId: String? = null,
    val amount: Double? = null,
    val unit: String? = null
) : Parcelable
