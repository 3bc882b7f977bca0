/*
 * Turns each assembled text edit into a TextChange message and buffers it until build drains the
 * buffer into an Event. Only non-null fields are copied, each wrapped in a value message, so a
 * missing value stays unset in the output rather than becoming a default. The class has no locking
 * of its own. EventCollector calls record and build under its lock.
 */
package com.sytalor.library.internal.tasks.behav

import com.sytalor.library.internal.utils.toTimestamp
import nth.protobuf.android.EventOuterClass.Event
import nth.protobuf.android.TextChangeMessage.TextChange
import nth.protobuf.common.Types.BoolValue
import nth.protobuf.common.Types.Int32Value
import nth.protobuf.common.Types.StringValue

internal class TextChangeStrategy : EventStrategy<TextChangeData> {
    private val textChanges = ArrayList<TextChange>()

    override fun record(event: TextChangeData) {
        // The timestamp is the wall-clock time when the edit is recorded, not a time taken from
        // the view.
        val proto = TextChange.newBuilder().setTimestamp(toTimestamp(System.currentTimeMillis()))

        // A view that has already been collected leaves viewId null, so the field is simply not
        // set.
        event.textViewData?.viewId?.let {
            val newValue = Int32Value.newBuilder().setValue(it).build()
            proto.setViewId(newValue)
        }
        event.textViewData?.accessibilityClassName?.let {
            val newValue = StringValue.newBuilder().setValue(it).build()
            proto.setAccessibilityClassname(newValue)
        }
        event.textViewData?.hasSelection?.let {
            val newValue = BoolValue.newBuilder().setValue(it).build()
            proto.setHasSelection(newValue)
        }
        event.textViewData?.registerMode?.let {
            // Mode and type are stored as enum ordinals, so reordering those enum constants
            // changes the meaning of values that were already sent.
            val newValue = Int32Value.newBuilder().setValue(it.ordinal).build()
            proto.setRegisterMode(newValue)
        }
        event.textViewData?.registerType?.let {
            val newValue = Int32Value.newBuilder().setValue(it.ordinal).build()
            proto.setRegisterType(newValue)
        }

        // These strings arrive already masked by the watcher, so masked edits appear here as runs
        // of asterisks.
        event.textBefore?.let {
            val newValue = StringValue.newBuilder().setValue(it).build()
            proto.setTextBefore(newValue)
        }
        event.textAfter?.let {
            val newValue = StringValue.newBuilder().setValue(it).build()
            proto.setTextAfter(newValue)
        }

        event.charactersRemoved?.let {
            val newValue = StringValue.newBuilder().setValue(it).build()
            proto.setCharactersRemoved(newValue)
        }
        event.charactersAdded?.let {
            val newValue = StringValue.newBuilder().setValue(it).build()
            proto.setCharactersAdded(newValue)
        }

        textChanges.add(proto.build())
    }

    override fun hasData() = textChanges.isNotEmpty()

    /**
     * The list is cleared after copying, so each change is reported exactly once. Calling build
     * again with no new records yields an Event with no text changes.
     */
    override fun build(): com.google.protobuf.MessageLite.Builder {
        val eventBuilder = Event.newBuilder()
        eventBuilder.addAllTextChange(textChanges)
        textChanges.clear()
        return eventBuilder
    }
}
