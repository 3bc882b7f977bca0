/*
 * A Parcelable id and name pair that can be put into a Bundle.
 */
package de.tortanix.shoppinglist.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val id: String,
    val name: String
) : Parcelable
