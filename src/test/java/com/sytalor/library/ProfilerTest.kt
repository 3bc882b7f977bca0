/*
 * Robolectric tests of the Profiler library. They cover a full attempt from initialize to finish
 * and the messages it records, the rejection of calls made in the wrong order, the error and meta
 * markers on SafeExecutor results, and the masking of sensitive text. The first test binds a
 * ConfigurationCheckerServiceImpl to the checker service's component, so the attempt's service
 * checks get an answer through a binder. It then waits on the listener's latch for the success or
 * error callback.
 */
package com.sytalor.library

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.InputType
import android.view.MotionEvent
import android.widget.EditText
import com.sytalor.library.internal.SafeExecutor
import com.sytalor.library.internal.Session
import com.sytalor.library.internal.ProfilerOptionsInternal
import com.sytalor.library.internal.tasks.behav.maskSensitiveText
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import nth.protobuf.android.EventOuterClass.Event
import nth.protobuf.android.MagiskTaskOuterClass.MagiskTask
import nth.protobuf.common.MetaOuterClass.Meta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A plain Application: the app's own start initialises this same Profiler from another thread.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Records each callback as a string in arrival order. Both success and error release the
     * latch, so a waiting test wakes on either outcome and can then compare the recorded list.
     */
    private class RecordingListener : Listener {
        val events = mutableListOf<String>()
        val done = CountDownLatch(1)

        override fun onBegin(attemptRef: String?) { events += "begin $attemptRef" }
        override fun onCancel() { events += "cancel" }
        override fun onSuccess(attemptRef: String?) { events += "success $attemptRef"; done.countDown() }
        override fun onError(attemptRef: String?, message: String?) { events += "error $message"; done.countDown() }
    }

    @Test
    fun anAttemptCollectsTouchesAndMagiskChecksIntoItsMessages() {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ConfigurationCheckerService::class.java), ConfigurationCheckerServiceImpl()
        )
        val listener = RecordingListener()
        Profiler.initialize(7, app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Profiler.setListener(listener)
        Profiler.begin(ProfilerOptions())
        // Runs the tasks pending on the main looper before the touch is dispatched and the attempt
        // is finished.
        shadowOf(Looper.getMainLooper()).idle()

        val now = SystemClock.uptimeMillis()
        val touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0)
        // The ACTION_DOWN at (12, 34) sent through the decor view is what messages[1] must hold as
        // its only touch.
        activity.window.decorView.dispatchTouchEvent(touch)
        Profiler.finish()
        assertTrue(listener.done.await(10, TimeUnit.SECONDS))

        // The listener must have seen exactly begin and then success, both carrying this attempt's
        // reference. The messages are expected in this order: index 0 is an Event with no text
        // changes, index 1 is an Event with the touch, and index 2 is the MagiskTask.
        val attempt = Profiler.attempt!!
        assertEquals(listOf("begin ${attempt.reference}", "success ${attempt.reference}"), listener.events)
        val messages = attempt.messages
        assertEquals(0, Event.parseFrom(messages[0]).textChangeCount)
        val recorded = Event.parseFrom(messages[1]).touchList.single()
        assertEquals(12f, recorded.position.x.value)
        assertEquals(34f, recorded.position.y.value)
        assertEquals(MotionEvent.ACTION_DOWN, recorded.actionMaskedType.value)
        val magisk = MagiskTask.parseFrom(messages[2])
        // This process is not traced, and the service answered through its binder.
        assertEquals(0, magisk.checks.javaChecks.tracerPid.value)
        assertEquals(0, magisk.checks.nativeChecks.tracerPid.value)
        assertTrue(magisk.serviceChecks.primaryChecks.hasMagiskPresent())
        // The primary service check carries a magisk-present result, while the secondary check's
        // magiskPresent has no meta, meaning no failure cause.
        assertFalse(magisk.serviceChecks.secondaryChecks.magiskPresent.hasMeta())
    }

    @Test
    fun callsOutOfOrderAreRejected() {
        // finish with no attempt begun must throw ProfilerException wrapping
        // IllegalStateException. A second cancel after the first is rejected the same way.
        Profiler.initialize(7, app)
        try {
            Profiler.finish()
            fail()
        } catch (e: ProfilerException) {
            assertTrue(e.cause is IllegalStateException)
        }
        val listener = RecordingListener()
        Profiler.setListener(listener)
        Profiler.begin(ProfilerOptions())
        Profiler.cancel()
        assertEquals("cancel", listener.events.last())
        try {
            Profiler.cancel()
            fail()
        } catch (e: ProfilerException) {
            assertTrue(e.cause is IllegalStateException)
        }
        // Without the native library the session cannot start.
        try {
            Session(7, app, ProfilerOptionsInternal())
            fail()
        } catch (e: ProfilerUnsatisfiedLinkException) {
            assertTrue(e.cause is UnsatisfiedLinkError)
        }
    }

    @Test
    fun failedValuesCarryAnErrorOrMetaInsteadOfAValue() {
        // A throwing block gives a result with hasError true and value false. A
        // SettingNotFoundException maps to the meta cause API_NOT_SUPPORTED, and a null result
        // maps to FIELD_IS_NULL.
        val failed = SafeExecutor.ExecuteSafeBoolean { throw IllegalStateException() }
        assertTrue(failed.hasError())
        assertFalse(failed.value)
        val missingSetting = SafeExecutor.ExecuteSafeString { throw Settings.SettingNotFoundException("x") }
        assertEquals(Meta.Cause.API_NOT_SUPPORTED, missingSetting.meta.cause)
        assertEquals(Meta.Cause.FIELD_IS_NULL, SafeExecutor.ExecuteSafeInteger { null }.meta.cause)
    }

    @Test
    fun passwordsAndCardNumbersAreMasked() {
        val field = EditText(app)
        val view = WeakReference<android.widget.TextView?>(field)
        // In DEFAULT mode plain text passes unchanged, while a card-number-like string becomes
        // stars. SENSITIVE mode masks any text, so "hello" becomes five stars.
        assertEquals("hello", maskSensitiveText("hello", view, RegisterMode.DEFAULT))
        assertEquals("*******************", maskSensitiveText("4111 1111 1111 1111", view, RegisterMode.DEFAULT))
        assertEquals("*****", maskSensitiveText("hello", view, RegisterMode.SENSITIVE))
        // The input type changes on the same EditText the WeakReference points to, so in DEFAULT
        // mode "secret" now becomes six stars.
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        assertEquals("******", maskSensitiveText("secret", view, RegisterMode.DEFAULT))
    }
}
