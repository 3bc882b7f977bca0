package de.tortanix.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as Android does: the intent (the launcher's, or a link's) is resolved through the
 * manifest, and the activity it names runs until its screen settles.
 */
object AppRunner {
    private val running = mutableListOf<ActivityController<out Activity>>()

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    fun linkIntent(link: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

    fun resolve(intent: Intent): String? {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.resolveActivity(Intent(intent).setPackage(context.packageName), 0)
            ?.activityInfo?.name
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val name = resolve(intent) ?: error("No activity of the app takes $intent")
        val activityClass = Class.forName(name) as Class<out Activity>
        // The device registration stored by an earlier test is unknown to this test's stand-in.
        logOut()
        val activity = Robolectric.buildActivity(activityClass, intent).setup().also { running += it }.get()
        settle { describe(activity) }
        return activity
    }

    /** Ends the activities that this test started, as leaving them does: their screens' work stops with them. */
    fun finish() {
        running.forEach { runCatching { it.pause().stop().destroy() } }
        running.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [snapshot] has not changed for a second (at most [timeoutMs]). */
    fun settle(timeoutMs: Long = 20_000, snapshot: () -> Any?) {
        val end = System.currentTimeMillis() + timeoutMs
        var last: Any? = null
        var stableSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = snapshot()
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stableSince > 1_000) {
                return
            }
            Thread.sleep(50)
        }
    }

    /** Settles [activity] until its described page satisfies [done] (at most [timeoutMs]) and returns that page. */
    fun describeWhen(activity: Activity, timeoutMs: Long = 30_000, done: (String) -> Boolean): String {
        val end = System.currentTimeMillis() + timeoutMs
        var texts = describe(activity).joinToString("\n")
        while (System.currentTimeMillis() < end && !done(texts)) {
            settle(2_000) { describe(activity) }
            texts = describe(activity).joinToString("\n")
        }
        return texts
    }

    /** Opens [route] in the running [activity] as the app does, and waits until the screen settles. */
    fun navigate(activity: MainActivity, route: Route) {
        activity.navigation.navigate(route)
        settle { describe(activity) }
    }

    /** The newest screen of [type] that the activity shows, once it shows one (at most [timeoutMs]). */
    inline fun <reified T : Fragment> shown(activity: MainActivity, timeoutMs: Long = 20_000): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            val shown = activity.supportFragmentManager.fragments
            shown.filterIsInstance<T>().lastOrNull()?.let { return it }
            if (System.currentTimeMillis() > end) error("No ${T::class.simpleName} among ${shown.map { it::class.simpleName }}: ${describe(activity)}")
            settle(1_000) { describe(activity) }
        }
    }

    /** Clicks [view] as a finger would: the view itself or, where it hands its listener on, the first child holding one. */
    fun click(view: View) {
        fun clickable(v: View): View? = v.takeIf { it.hasOnClickListeners() }
            ?: (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        (clickable(view) ?: view).performClick()
    }

    /** Clicks the row (or button) of [root] that shows [text], and waits until [activity] settles. */
    fun clickText(activity: Activity, root: View, text: String) {
        var view: View? = findText(root, text) ?: error("No \"$text\" in ${describe(activity)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle { describe(activity) }
    }

    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text?.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Types [text] into a form field, and waits until the screen's state took it before the next edit. */
    fun type(root: View, fieldId: Int, text: String) {
        val field = root.findViewById<TextInputLayout>(fieldId).editText!!
        field.setText(text)
        settle(3_000) { field.text.toString() }
    }

    /** Ends the session: its store outlives each test's Application in this JVM. */
    fun logOut() = runBlocking {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NavigationEntryPoint::class.java)
            .apiClient().reset()
    }

    /** Logs in through the app's login screen (the stand-in's customer by default). */
    fun logIn(activity: MainActivity, email: String = "anna.berger@example.com", password: String = "Sommer2024!") {
        navigate(activity, Route.Login)
        val root = activity.supportFragmentManager.fragments.last().requireView()
        type(root, R.id.tilEmail, email)
        type(root, R.id.tilPassword, password)
        root.findViewById<View>(R.id.buttonSubmit).performClick()
        settle { describe(activity) }
    }

    /** The texts and controls on show: the activity's window, its menus, then any dialog. */
    fun describe(activity: Activity): List<String> {
        val lines = mutableListOf<String>()
        describe(activity.window.decorView, lines)
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { dialog ->
            lines += "Dialog:"
            dialog.window?.decorView?.let { describe(it, lines) }
        }
        return lines
    }

    private fun describe(view: View, lines: MutableList<String>) {
        when {
            view is NavigationView -> lines += "Drawer menu: ${view.menu.visibleTitles()}"
            !view.isShown -> return
            view is BottomNavigationView -> lines +=
                "Bottom menu: ${view.menu.visibleTitles()} (selected: ${view.menu.findItem(view.selectedItemId)?.title})"
            view is TextView && !view.text.isNullOrBlank() ->
                lines += "${view.javaClass.simpleName}: ${view.text}"
            view is ViewGroup -> (0 until view.childCount).forEach { describe(view.getChildAt(it), lines) }
            !view.contentDescription.isNullOrBlank() ->
                lines += "${view.javaClass.simpleName}: ${view.contentDescription}"
        }
    }

    private fun Menu.visibleTitles(): String =
        (0 until size()).map { getItem(it) }.filter { it.isVisible }.joinToString(" | ") { it.title.toString() }

    fun savePng(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
