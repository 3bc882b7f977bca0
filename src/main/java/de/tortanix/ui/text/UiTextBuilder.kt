/*
 * Joins a sequence of UiText pieces into one string, resolving each against the same Resources in
 * the order they were appended. Appends mutate the held list and return the same instance, so
 * calls can be chained. Parcelling writes the count and then each piece with its class, and
 * createFromParcel reads them back in the same order.
 */
package de.tortanix.ui.text

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

/**
 * The private constructor lets createFromParcel pass in an already filled list.
 */
class UiTextBuilder private constructor(
    private val items: MutableList<UiText>
) : UiText.Builder {
    constructor() : this(items = mutableListOf())

    override fun append(text: String): UiTextBuilder {
        // Plain strings are wrapped as UiText.Text.
        items.add(text.toUiText())
        return this
    }

    override fun append(text: UiText): UiTextBuilder {
        items.add(text)
        return this
    }

    override fun toString(resources: Resources): String {
        val builder = StringBuilder()
        // With no items, the result is an empty string.
        items.forEach { item ->
            builder.append(item.toString(resources))
        }
        return builder.toString()
    }

    val isEmpty: Boolean get() = items.isEmpty()

    val isNotEmpty: Boolean get() = items.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { item -> dest.writeParcelable(item, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiTextBuilder> {
            override fun newArray(size: Int): Array<UiTextBuilder?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): UiTextBuilder {
                val size = parcel.readInt()

                val items = ArrayList<UiText?>(size)
                repeat(size) {
                    // readParcelable finds each piece's CREATOR from the class name written with
                    // it, using this class's loader.
                    items.add(parcel.readParcelable<UiText>(UiTextBuilder::class.java.classLoader))
                }

                // The list is typed as nullable to match readParcelable and then cast, taking the
                // items as the non-null pieces that writeToParcel wrote.
                @Suppress("UNCHECKED_CAST")
                return UiTextBuilder(items = items as MutableList<UiText>)
            }
        }
    }
}
