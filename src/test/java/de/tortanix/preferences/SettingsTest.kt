package de.tortanix.preferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.AnonymousUser
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.Screen
import de.tortanix.app.components.bundleKey
import de.tortanix.app.info.InfoDataSource
import de.tortanix.app.info.InfoRepositoryImpl
import de.tortanix.external.firebase.Firebase
import de.tortanix.external.firebase.FirebaseLogger
import de.tortanix.preferences.data.UserPreferences
import de.tortanix.preferences.data.repository.SettingsRepositoryImpl
import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.preferences.domain.usecase.GetSettingsUseCase
import de.tortanix.preferences.domain.usecase.UpdateAnalyticsUseCase
import de.tortanix.preferences.domain.usecase.UpdateNightModeUseCase
import de.tortanix.preferences.domain.usecase.UpdateReportingUseCase
import de.tortanix.preferences.feature.nightmode.NightModeContract
import de.tortanix.preferences.feature.nightmode.NightModeViewModel
import de.tortanix.preferences.feature.settings.SettingsContract
import de.tortanix.preferences.feature.settings.SettingsEventLogger
import de.tortanix.preferences.feature.settings.SettingsViewModel
import de.tortanix.preferences.feature.sorting.SortingOrderContract
import de.tortanix.preferences.feature.sorting.SortingOrderViewModel
import de.tortanix.tracking.ErrorReportingRepositoryImpl
import de.tortanix.ui.Details
import de.tortanix.whitelabel.domain.model.SortingOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J65: the settings screen's consent switches and night mode, through the real repositories. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val analytics = StoredAnalytics()

    private fun reporting() = ErrorReportingRepositoryImpl(
        context,
        FirebaseLogger(Firebase(context, AnonymousUser(context))),
        InfoRepositoryImpl(context, InfoDataSource()),
    )

    private fun settings() = SettingsRepositoryImpl(UserPreferences(context))

    private fun viewModel(): SettingsViewModel {
        val reporting = reporting()
        val settings = settings()
        return SettingsViewModel(
            GetSettingsUseCase(settings, reporting, analytics),
            UpdateAnalyticsUseCase(analytics),
            UpdateReportingUseCase(reporting),
            UpdateNightModeUseCase(settings),
            SettingsEventLogger(analytics),
        )
    }

    /** The preference stores outlive a test in this process, so each test starts from and leaves the defaults. */
    @Before
    fun setUp() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        reporting().enable(true)
    }

    @After
    fun tearDown() = runBlocking {
        reporting().enable(true)
        settings().setNightMode(NightModeType.SYSTEM)
        Dispatchers.resetMain()
    }

    @Test
    fun switchesShowAndChangeTheStoredConsent() = runBlocking {
        val viewModel = viewModel()
        val rows = withTimeout(5_000) { viewModel.state.first { it.details.size == 3 } }.details
        assertEquals(listOf(true, true), rows.take(2).map { (it as Details.Row).actionSwitch })

        // The rows hand their switch changes to the view model, as the screen's switches do.
        (rows[1] as Details.Row).onCheckedChanged!!(false)
        val changed = withTimeout(5_000) {
            viewModel.state.first { (it.details.getOrNull(1) as? Details.Row)?.actionSwitch == false }
        }
        assertEquals(true, (changed.details[0] as Details.Row).actionSwitch)
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertFalse(reporting().isEnabled())

        viewModel.setEvent(SettingsContract.Action.ChangeAnalytics(false))
        withTimeout(5_000) {
            viewModel.state.first { (it.details.getOrNull(0) as? Details.Row)?.actionSwitch == false }
        }
        assertFalse(analytics.isEnabled())
        assertEquals("settings_analytics", analytics.events.last().id)
    }

    @Test
    fun nightModeChoiceChangesTheThemeAndHoldsOverARestart() = runBlocking {
        val viewModel = viewModel()
        withTimeout(5_000) { viewModel.state.first { it.details.size == 3 } }

        viewModel.setEvent(SettingsContract.Action.ClickNightMode)
        assertEquals(SettingsContract.Effect.NavigateToNightMode, withTimeout(5_000) { viewModel.effects.first() })

        // The night-mode dialog hands its choice back as Select, then closes.
        val dialog = NightModeViewModel(EventLogger(analytics))
        dialog.setEvent(NightModeContract.Action.ClickItem(1))
        val effects = withTimeout(5_000) { dialog.effects.take(2).toList() }
        assertEquals(listOf(NightModeContract.Effect.Select(NightModeType.ACTIVE), NightModeContract.Effect.Finish), effects)

        viewModel.setEvent(SettingsContract.Action.SelectNightMode(NightModeType.ACTIVE))
        withTimeout(5_000) { viewModel.state.first { it.details.size == 3 && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES } }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        settings().init()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(NightModeType.ACTIVE, settings().getNightMode())
    }

    @Test
    fun nightModeDialogRefusesAnUnknownRowAndCloses() = runBlocking {
        val dialog = NightModeViewModel(EventLogger(analytics))

        dialog.setEvent(NightModeContract.Action.ClickItem(-1))

        val effects = withTimeout(5_000) { dialog.effects.take(2).toList() }
        assertTrue(effects[0] is NightModeContract.Effect.DisplayMessage)
        assertEquals(NightModeContract.Effect.Finish, effects[1])
    }

    @Test
    fun sortingDialogSelectsTheClickedOrderOfItsArguments() = runBlocking {
        val arguments = SortingOrderContract.Arguments(listOf(SortingOrder.DEFAULT, SortingOrder.NAME_ASC))
        val dialog = SortingOrderViewModel(
            SavedStateHandle(mapOf(SortingOrderContract.Arguments::class.java.bundleKey to arguments)),
            EventLogger(analytics),
        )
        assertEquals(2, withTimeout(5_000) { dialog.state.first { it.items.isNotEmpty() } }.items.size)

        dialog.setEvent(SortingOrderContract.Action.ClickItem(1))

        val effects = withTimeout(5_000) { dialog.effects.take(2).toList() }
        assertEquals(listOf(SortingOrderContract.Effect.Select(SortingOrder.NAME_ASC), SortingOrderContract.Effect.Finish), effects)
    }

    /** Keeps the analytics consent in memory and records the events while it is given. */
    private class StoredAnalytics : AnalyticsRepository {
        private var enabled = true
        val events = mutableListOf<Event>()

        override suspend fun enable(value: Boolean) {
            enabled = value
        }

        override suspend fun isEnabled() = enabled

        override suspend fun init() = Unit

        override fun dispatch(event: Event) {
            if (enabled) events += event
        }

        override fun dispatch(screen: Screen) = Unit
    }
}
