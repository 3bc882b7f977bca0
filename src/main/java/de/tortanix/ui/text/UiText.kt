/*
 * Represents user-facing text that is either a literal string, a string resource with format
 * arguments, nothing, or a builder of pieces, and turns it into a String only when Resources are
 * passed in. Each variant implements Parcelable by hand, so a value can be placed in a Bundle or
 * saved state and come back equal under its own equals. Callers keep the UiText and call
 * toString(context) or toString(resources) at display time, so resource strings are resolved
 * against whatever Resources are supplied then.
 */
package de.tortanix.ui.text

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

sealed interface UiText : Parcelable {

    /**
     * Stands for no text and resolves to an empty string under any resources.
     */
    object Empty : UiText {
        override fun toString(resources: Resources): String = ""

        override fun toString(): String {
            return "UiText(text='')"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is Empty
        }

        override fun hashCode(): Int {
            // A fixed hash is consistent with equals, since every Empty is equal to every other.
            return 444641367
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one placeholder int, which createFromParcel reads back before returning the
            // singleton.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Empty> {
            override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                return Empty
            }
        }
    }

    /**
     * Resolves through the context's resources, so variants only implement the Resources overload.
     */
    fun toString(context: Context): String = toString(context.resources)
    fun toString(resources: Resources): String

    class Text(
        val text: String,
    ) : UiText {
        override fun toString(resources: Resources) = text

        override fun equals(other: Any?): Boolean {
            // The safe cast gives null for any non-Text value, and since text is non-null that
            // never matches, so only a Text with the same string is equal.
            val otherText: String? = (other as? Text)?.text
            return otherText == text
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "UiText(text='$text')"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Text> {
                override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)

                // The !! relies on writeToParcel having stored a non-null string and throws if the
                // parcel holds null.
                override fun createFromParcel(parcel: Parcel): Text = Text(parcel.readString()!!)
            }
        }
    }

    /**
     * The emptyArray default lets Resource(id) be built with no format arguments.
     */
    class Resource(
        @StringRes val stringRes: Int,
        vararg val formatArgs: Any? = emptyArray(),
    ) : UiText {
        override fun toString(resources: Resources): String {
            // Arguments are spread in order into the placeholders, e.g. a resource with one %1$d
            // and formatArgs [3] yields that string with 3 filled in.
            return resources.getString(stringRes, *formatArgs)
        }

        // Two resources are considered equal when their ids and format arguments match.
        override fun equals(other: Any?): Boolean {
            val resource = other as? Resource
            return resource != null && resource.stringRes == stringRes &&
                resource.formatArgs.contentEquals(formatArgs)
        }

        override fun hashCode(): Int {
            // Adds the id to the content hash of the arguments, matching equals, which compares
            // contents, so equal resources hash alike.
            return stringRes + formatArgs.contentHashCode()
        }

        override fun toString(): String {
            return "UiText(res='$stringRes')"
        }

        override fun describeContents(): Int {
            return 0
        }

        // The string resource id is parcelled, followed by the format arguments.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(stringRes)
            // writeArray writes each element as a generic Parcel value, so every format argument
            // must be a type Parcel can write, or this throws.
            dest.writeArray(formatArgs)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Resource> {
                override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)

                // Rebuilt with the id and format arguments, matching what writeToParcel stores.
                override fun createFromParcel(parcel: Parcel): Resource = Resource(
                    parcel.readInt(),
                    *(parcel.readArray(Resource::class.java.classLoader) ?: emptyArray()),
                )
            }
        }
    }

    /**
     * A UiText that can also be extended with further pieces, each append returning the builder
     * for chaining.
     */
    interface Builder : UiText {
        fun append(text: String): Builder

        fun append(text: UiText): Builder
    }
}
