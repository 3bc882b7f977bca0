package de.tortanix.app.components.fragment

import androidx.appcompat.app.AppCompatDialogFragment
import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Screen
import javax.inject.Inject

/**
 * The AndroidX base of AbstractAppFragment: a dialog fragment that is told each time it comes to
 * the foreground and sends screens to analytics.
 */
public abstract class TrackingFragment : AppCompatDialogFragment() {

    @Inject
    public lateinit var analyticsRepository: AnalyticsRepository

    override fun onResume() {
        super.onResume()
        onForeground()
    }

    public open fun onForeground() {
    }

    public fun dispatch(screen: Screen) {
        analyticsRepository.dispatch(screen)
    }
}
