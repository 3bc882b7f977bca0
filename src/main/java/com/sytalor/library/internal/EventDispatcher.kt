package com.sytalor.library.internal

import com.sytalor.library.internal.tasks.behav.TouchEventCollector

/**
 * Thread-safe event dispatch hub for the DareDevil library.
 *
 * Maintains a pre-allocated map of [EventCallback] listener lists
 * keyed by [EventType], one entry per possible type value.
 *
 * **Thread safety:** Dispatching and all listener list mutations
 * ([addEventListener], [removeEventListener]) are guarded by the same
 * [lock] monitor to avoid [ConcurrentModificationException] during traversal.
 *
 * **Memory note:** The map and all listener lists are allocated eagerly
 * when the dispatcher is created, exactly one [ArrayList] per enum constant.
 *
 * @see EventCallback
 * @see EventType
 */
internal class EventDispatcher :
    EventSink {
    /** Monitor object for synchronized list access. */
    val lock = Any()

    /**
     * Eagerly initialized map of [EventType] keys to [ArrayList] of
     * [EventCallback] subscribers.
     */
    val listenersByType: HashMap<EventType, ArrayList<EventCallback>> =
        HashMap<EventType, ArrayList<EventCallback>>().apply {
            // One list is created for every enum constant, so later lookups find a list for every
            // type.
            for (eventType in EventType.values()) {
                put(eventType, ArrayList())
            }
        }

    /**
     * Dispatches [value] to every [EventCallback] subscribed to
     * [EventType.TOUCH].
     *
     * Map access is synchronized on [lock] to avoid races with add/remove
     * calls. If a listener throws, the exception propagates immediately
     * and remaining listeners are skipped.
     *
     * @param value The payload handed to each listener.
     */
    fun dispatch(value: Any) {
        // The type is always TOUCH, whatever value holds. Listeners registered for other types are
        // never called from here.
        val eventType = EventType.TOUCH
        synchronized(lock) {
            val listeners = listenersByType[eventType] ?: return
            // Listeners run while holding lock. Other threads wait to add or remove. The monitor
            // is reentrant, so a listener that adds or removes on this thread changes the list
            // mid-loop and triggers ConcurrentModificationException.
            for (listener in listeners) {
                listener.onEvent(value)
            }
        }
    }

    /**
     * Registers [listener] to receive events of the specified [type].
     *
     * @param type The event type to subscribe to.
     * @param listener The callback invoked on each matching event.
     */
    fun addEventListener(
        type: EventType,
        listener: TouchEventCollector,
    ) {
        synchronized(lock) {
            // Duplicates are kept. A listener added twice is called twice per dispatch, and one
            // remove deletes a single occurrence.
            listenersByType[type]?.add(listener)
        }
    }

    /**
     * Deregisters [listener] for the specified [type].
     *
     * Removal uses equals. Listeners for other types remain unaffected.
     *
     * @param type The event type to unsubscribe from.
     * @param listener The callback to remove.
     */
    fun removeEventListener(
        type: EventType,
        listener: TouchEventCollector,
    ) {
        synchronized(lock) {
            listenersByType[type]?.remove(listener)
        }
    }
}
