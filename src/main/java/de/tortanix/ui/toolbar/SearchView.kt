/*
 * Connects an AppCompat search view's query and close listeners to one callback, which turns them
 * into Event values passed to a single lambda. Query submit and text-change events are sent only
 * while isOpen is true, and a warning is logged otherwise. Close is always sent. setCallback must
 * run before events are expected.
 */
package de.tortanix.ui.toolbar

import androidx.appcompat.widget.SearchView as AppCompatSearchView
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger

object SearchView
{
    // One Callback serves both listener roles and replaces any listeners that were set before.
    internal fun AppCompatSearchView.setCallback(onEvent: (Event) -> Unit)
    {
        val callback = Callback(this, onEvent)
        setOnQueryTextListener(callback)
        setOnCloseListener(callback)
    }

    class Callback
    (
        private val searchView: AppCompatSearchView,
        val onEvent: (Event) -> Unit
    ) : AppCompatSearchView.OnQueryTextListener, AppCompatSearchView.OnCloseListener
    {
        private val log: LoggerDelegate by logger()

        override fun onQueryTextSubmit(query: String?): Boolean
        {
            if (searchView.isOpen)
                onEvent(Event.Submit(query))
            else
                log.warning("'onQueryTextSubmit' called but SearchView was not open.")
            // Returns true even when the event was dropped, so the search view treats the submit
            // as handled.
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean
        {
            if (searchView.isOpen)
                onEvent(Event.TextChanged(newText))
            else
                log.warning("'onQueryTextChange' called but SearchView was not open.")
            // Returning true also marks text changes as handled by this listener.
            return true
        }

        override fun onClose(): Boolean
        {
            log.verbose { "Search view closed." }
            // Sent without checking isOpen, unlike the query events.
            onEvent(Event.Closed)
            // False lets the search view carry out its own close handling after the event is sent.
            return false
        }
    }

    /**
     * Sealed interface for all [AppCompatSearchView] related events.
     */
    sealed interface Event
    {
        data class Submit(val query: String?): Event
        data class TextChanged(val newText: String?): Event
        data object Closed: Event
    }
}
