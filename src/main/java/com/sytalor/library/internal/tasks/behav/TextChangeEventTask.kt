/*
 * Runs text change collection as an interruptible task. Setup builds a tracker that watches the
 * registered text views. Each RunImpl drains the tracker's buffered changes into one Event
 * message, and Interrupt detaches the tracker from all views. Setup has to run before RunImpl or
 * Interrupt, because until then tracker is null.
 */
package com.sytalor.library.internal.tasks.behav

import com.sytalor.library.internal.InterruptibleTask
import com.sytalor.library.internal.ProfilerOptionsInternal
import com.google.protobuf.MessageLiteOrBuilder
import nth.protobuf.android.EventOuterClass.Event

internal class TextChangeEventTask : InterruptibleTask() {
    var tracker: TextChangeTracker? = null
    private var dataLimitReached: Boolean? = false
    private var dataGatheredInLastRun: Boolean? = false

    /**
     * The `!!` throws if the options carry no text view register.
     */
    fun Setup(profilerOptions: ProfilerOptionsInternal, sampleLimit: Long) {
        val strategy =
            TextChangeStrategy()

        tracker = TextChangeTracker(
            profilerOptions.textViewRegister!!,
            profilerOptions.textViewRegisterMonitor,
            sampleLimit,
            strategy
        )
    }

    @Throws(InterruptedException::class)
    override fun Interrupt() {
        super.Interrupt()
        tracker?.unregister()
    }

    /**
     * The cast assumes the builder is the built Event that RunImpl returns.
     */
    override fun SerializeToProtoBinaryStream(builder: MessageLiteOrBuilder?): ByteArray {
        val textChangeEventTask = builder as Event
        return textChangeEventTask.toByteArray()
    }


    override fun RunImpl(): MessageLiteOrBuilder {
        val eventBuilder = Event.newBuilder()
        // takeBuilder drains the strategy, so each run carries only the changes made since the
        // last run.
        eventBuilder.mergeFrom(tracker?.takeBuilder()?.build())

        dataGatheredInLastRun = eventBuilder.textChangeCount > 0
        dataLimitReached = tracker?.isLimitReached() == true

        return eventBuilder.build()
    }
}
