/*
 * Keeps the mode and type given for each registered TextView and tells every observer once per new
 * view; a view already present is ignored, so its first parameters stay.
 */
package com.sytalor.library.internal

import android.widget.TextView
import com.sytalor.library.RegisterMode
import com.sytalor.library.RegisterType
import com.sytalor.library.internal.loggers.Logger
import java.util.WeakHashMap

/**
 * Register mapping TextViews to their register mode and type.
 * Observers get notified on register.
 */
class TextViewRegister {
    /**
     * Weak keys let a TextView be garbage collected without being unregistered.
     */
    val views = WeakHashMap<TextView, RegisterParams>()
    val observers = mutableListOf<TextViewListener>()
    val tag = "TextViewRegister"


    fun register(textView: TextView, mode: RegisterMode, type: RegisterType) {
        try {
            if (views.containsKey(textView)) return  // already registered
            val params = RegisterParams(mode, type)
            views[textView] = params
            // Runs after storing, so an observer can already find the view in getViewEntries.
            observers.forEach { it.onRegister(textView, params) }
        } catch (e: Exception) {
            Logger.log(tag, "register", e)
        }
    }

    /**
     * Live entry view of the weak map, not a copy.
     */
    fun getViewEntries(): Set<Map.Entry<TextView, RegisterParams>> {
        return views.entries
    }

    fun addObserver(observer: TextViewListener) {
        observers += observer
    }

    fun removeObserver(observer: TextViewListener) {
        observers -= observer
    }
}
