/*
 * Converts each MotionEvent into a Touch message and buffers it until build drains the buffer into
 * an Event. Values are read from the event during record itself, so the message does not depend on
 * the event object after the call. Pointer-specific values such as position, pressure, size and
 * tool type come from the first pointer only. Historical samples are represented only by their
 * count. The class has no locking and depends on EventCollector's lock.
 */
package com.sytalor.library.internal.tasks.behav

import android.os.Build
import android.view.MotionEvent
import com.sytalor.library.internal.utils.toTimestamp
import nth.protobuf.android.EventOuterClass.Event
import nth.protobuf.android.TouchMessage.Position
import nth.protobuf.android.TouchMessage.Touch
import nth.protobuf.common.Types.FloatValue
import nth.protobuf.common.Types.Int32Value
import nth.protobuf.common.Types.Int64Value

internal class TouchStrategy : EventStrategy<MotionEvent> {
    private val touches = ArrayList<Touch>()

    override fun record(event: MotionEvent) {
        // eventTime and downTime use the event clock rather than wall time, unlike text change
        // timestamps, so the two kinds of records do not share a time base.
        val touchBuilder = Touch.newBuilder()
            .setTimestamp(toTimestamp(event.eventTime))
            .setActionMaskedType(Int32Value.newBuilder().setValue(event.actionMasked).build())
            .setPointerCount(Int32Value.newBuilder().setValue(event.pointerCount).build())
            .setPressure(FloatValue.newBuilder().setValue(event.pressure).build())
            .setPosition(
                Position.newBuilder()
                    .setX(FloatValue.newBuilder().setValue(event.x).build())
                    .setY(FloatValue.newBuilder().setValue(event.y).build())
                    .build()
            )
            .setSource(Int32Value.newBuilder().setValue(event.source).build())
        // Gesture classification exists only from API 29, so on older devices that field stays
        // unset.
        if (Build.VERSION.SDK_INT >= 29)
            touchBuilder.setGestureClassification(
                Int32Value.newBuilder().setValue(event.classification).build())
        // Tool type is read for pointer index 0, matching the first-pointer values set above.
        touchBuilder.setDeviceId(Int32Value.newBuilder().setValue(event.deviceId).build())
            .setDownTimestamp(Int64Value.newBuilder().setValue(event.downTime).build())
            .setFlags(Int32Value.newBuilder().setValue(event.flags).build())
            .setHistorySize(Int32Value.newBuilder().setValue(event.historySize).build())
            .setOrientation(FloatValue.newBuilder().setValue(event.orientation).build())
            .setToolMajor(FloatValue.newBuilder().setValue(event.toolMajor).build())
            .setToolMinor(FloatValue.newBuilder().setValue(event.toolMinor).build())
            .setToolType(
                Int32Value.newBuilder().setValue(event.getToolType(0))
                    .build())
            .setXPrecision(FloatValue.newBuilder().setValue(event.xPrecision).build())
            .setYPrecision(FloatValue.newBuilder().setValue(event.yPrecision).build())
            .setButtonState(
                Int32Value.newBuilder().setValue(event.buttonState).build())
            .setSize(FloatValue.newBuilder().setValue(event.size).build())
        touches.add(touchBuilder.build())
    }

    override fun hasData() = touches.isNotEmpty()

    /**
     * The buffer is cleared after copying, so each touch is reported once per drain.
     */
    override fun build(): com.google.protobuf.MessageLite.Builder {
        val eventBuilder = Event.newBuilder()
        eventBuilder.addAllTouch(touches)
        touches.clear()
        return eventBuilder
    }
}
