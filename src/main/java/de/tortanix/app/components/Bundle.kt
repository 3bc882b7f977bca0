/*
 * Extensions that put Parcelables into Bundles and read them from Bundles or a SavedStateHandle.
 * The key is the value's fully qualified class name, so each type gets one slot and writer and
 * reader agree without passing a key.
 */
package de.tortanix.app.components

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

public val Class<*>.bundleKey: String
    get() = name

public inline fun <reified T : Parcelable> T.asBundle(): Bundle {
    return bundleOf(T::class.java.bundleKey to this)
}

public inline fun <reified T : Parcelable> Bundle.put(parcelable: T) {
    putParcelable(T::class.java.bundleKey, parcelable)
}

public inline fun <reified T : Parcelable> Bundle.put(list: List<T>) {
    putParcelableArray(T::class.java.bundleKey, list.toTypedArray())
}

public inline fun <reified T : Parcelable> SavedStateHandle.getParcelable(): T? {
    return get(T::class.java.bundleKey)
}

public inline fun <reified T : Parcelable> Bundle.getParcelable(): T? = when {
    // The typed overload exists from API 33; older versions use the deprecated untyped call.
    Build.VERSION.SDK_INT >= 33 -> getParcelable(T::class.java.bundleKey, T::class.java)
    else -> @Suppress("Deprecation") getParcelable(T::class.java.bundleKey)
}

public inline fun <reified T : Parcelable> SavedStateHandle.getParcelableList(): List<T>? {
    // put(list) stores lists as arrays, so each element is cast back to T and a wrong element type
    // throws here.
    return get<Array<out Parcelable>>(T::class.java.bundleKey)?.map { it as T }
}

@JvmName("bundleKeyOf")
public fun Class<*>.getBundleKey(): String = bundleKey

@JvmName("bundleKeyFor")
public fun getBundleKey(cls: Class<*>): String = cls.bundleKey
