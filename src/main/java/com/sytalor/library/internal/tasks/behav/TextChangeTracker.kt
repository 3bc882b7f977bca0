/*
 * Attaches a watcher to every text view the register knows about, both at construction and on
 * later registration. It pairs each edit's before and after callbacks into one TextChangeData.
 * When both halves are present, the assembled data goes through EventCollector.onEvent, which
 * applies the limit and stores it in the strategy. Watchers are remembered so unregister can
 * detach them. Two locks split the work: watcherLock guards the watcher map, and changeLock guards
 * the pending edit and its two flags.
 */
package com.sytalor.library.internal.tasks.behav

import android.os.Build
import android.text.TextWatcher
import android.widget.TextView
import com.sytalor.library.internal.RegisterParams
import com.sytalor.library.internal.TextViewData
import com.sytalor.library.internal.TextViewListener
import com.sytalor.library.internal.TextViewRegister
import com.sytalor.library.internal.TextViewSnapshot
import java.lang.ref.WeakReference
import java.util.WeakHashMap

internal class TextChangeTracker(
    private val textViewRegister: TextViewRegister,
    private val textViewRegisterMonitor: Any,
    limit: Long,
    consumeStrategy: TextChangeStrategy
) :
    EventCollector<TextChangeData>(limit, consumeStrategy), TextViewListener {

    private val watcherLock = Any()
    private val changeLock = Any()
    /**
     * Weak keys keep the map from holding destroyed views alive; such an entry disappears without
     * its listener being removed explicitly.
     */
    private val watchers = WeakHashMap<TextView, TextWatcher>()
    private var pendingData = TextChangeData(TextViewData())
    private var beforeChanged = false
    private var afterChanged = false

    /**
     * Subscribing and replaying the current entries both happen under the register's monitor, so
     * views that existed before this tracker also get watchers.
     */
    init {
        synchronized(textViewRegisterMonitor) {
            textViewRegister.addObserver(this)
            textViewRegister.getViewEntries().forEach { onRegister(it.key, it.value) }
        }
    }

    override fun onRegister(textView: TextView, registerParams: RegisterParams) {
        val snapshot =
            TextViewSnapshot(
                WeakReference(textView),
                registerParams.mode,
                registerParams.type
            )
        val watcher = TextChangeWatcher(snapshot, this)
        textView.addTextChangedListener(watcher)

        synchronized(watcherLock) {
            watchers[textView] = watcher
        }
    }

    /**
     * Stopping observation first means no new watchers are added while the existing ones are being
     * removed.
     */
    fun unregister() {
        synchronized(textViewRegisterMonitor) {
            textViewRegister.removeObserver(this)
        }
        synchronized(watcherLock) {
            watchers.forEach { (view, watcher) -> view?.removeTextChangedListener(watcher) }
            watchers.clear()
        }
    }

    // Emits the pending change once both its before and after parts are recorded
    fun flushIfReady() {
        if (beforeChanged && afterChanged) {
            onEvent(pendingData)
            pendingData = TextChangeData(TextViewData())
            beforeChanged = false
            afterChanged = false
        }
    }

    fun recordBeforeChange(data: TextViewSnapshot, s: String, s1: String) {
        synchronized(changeLock) {
            pendingData.textViewData?.viewId = data.textView.get()?.id
            // accessibilityClassName exists only from API 23, so on older devices that field stays
            // unset.
            if (Build.VERSION.SDK_INT >= 23)
                pendingData.textViewData?.accessibilityClassName =
                    data.textView.get()?.accessibilityClassName.toString()
            pendingData.textViewData?.hasSelection = data.textView.get()?.hasSelection()
            pendingData.textViewData?.registerMode = data.registerMode
            pendingData.textViewData?.registerType = data.registerType
            pendingData.textBefore = s
            pendingData.charactersRemoved = s1
            beforeChanged = true
            flushIfReady()
        }
    }

    /**
     * The after half carries only the text; the view details were already captured in the before
     * half.
     */
    fun recordAfterChange(s: String, s1: String) {
        synchronized(changeLock) {
            pendingData.textAfter = s
            pendingData.charactersAdded = s1
            afterChanged = true
            flushIfReady()
        }
    }
}
