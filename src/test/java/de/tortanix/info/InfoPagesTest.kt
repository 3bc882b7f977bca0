package de.tortanix.info

import androidx.lifecycle.SavedStateHandle
import backend.BackendServer
import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.Screen
import de.tortanix.app.components.bundleKey
import de.tortanix.app.info.InfoDataSource
import de.tortanix.app.info.InfoRepositoryImpl
import de.tortanix.info.feature.InfoContract
import de.tortanix.info.feature.InfoEventLogger
import de.tortanix.info.feature.InfoViewModel
import de.tortanix.license.domain.usecase.GetLicensesUseCase
import de.tortanix.license.feature.LicenseListContract
import de.tortanix.license.feature.LicenseListViewModel
import de.tortanix.ui.Details
import de.tortanix.web.domain.model.WebContent
import de.tortanix.web.feature.WebContract
import de.tortanix.web.feature.WebEventLogger
import de.tortanix.web.feature.WebViewModel
import java.net.HttpURLConnection
import java.net.URL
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J66, J67, J69: the info page, the web pages it opens on the stand-in, and the licence list. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    private val analytics = RecordingAnalytics()
    private val info = InfoRepositoryImpl(context, InfoDataSource())

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
        Dispatchers.resetMain()
    }

    @Test
    fun infoPageOpensTheImprintFromTheStandIn() = runBlocking {
        val infoViewModel = InfoViewModel(info, InfoEventLogger(analytics))
        val rows = infoViewModel.state.value.about.map { it as Details.Row }
        assertEquals("Version 5.0.26 (157)", rows[0].text1!!.toString(context))

        rows.single { it.title!!.toString(context) == "Imprint" }.onClick!!()
        val effect = withTimeout(5_000) { infoViewModel.effects.first() } as InfoContract.Effect.NavigateToImprint
        assertEquals("info_imprint", analytics.events.single().id)

        val webViewModel = WebViewModel(
            SavedStateHandle(mapOf(WebContent::class.java.bundleKey to effect.content)),
            WebEventLogger(analytics),
        )
        val url = webViewModel.urlState.value!!
        assertEquals("Imprint", webViewModel.state.value.title!!.toString(context))
        val page = (URL(url).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
        assertTrue(page.contains("<h1>Imprint</h1>"))
    }

    @Test
    fun webPageWithoutContentShowsAMessageAndCloses() = runBlocking {
        val webViewModel = WebViewModel(SavedStateHandle(), WebEventLogger(analytics))

        val effects = withTimeout(5_000) { webViewModel.effects.take(2).toList() }

        assertTrue(effects[0] is WebContract.Effect.DisplayMessage)
        assertEquals(WebContract.Effect.Finish, effects[1])
        assertNull(webViewModel.urlState.value)
    }

    @Test
    fun licenceListListsTheShippedEntries() = runBlocking {
        val viewModel = LicenseListViewModel(GetLicensesUseCase(info), InfoEventLogger(analytics))
        val expected = info.getLicenses()

        val rows = withTimeout(5_000) { viewModel.state.first { it.details.isNotEmpty() } }.details.map { it as Details.Row }
        assertEquals(expected.map { it.name }, rows.map { it.title!!.toString(context) })

        rows[0].onClick!!()
        val effect = withTimeout(5_000) { viewModel.effects.first() } as LicenseListContract.Effect.NavigateToLicense
        assertEquals(expected[0].url, effect.content.url)
    }

    private class RecordingAnalytics : AnalyticsRepository {
        val events = mutableListOf<Event>()

        override suspend fun enable(value: Boolean) = Unit

        override suspend fun isEnabled() = true

        override suspend fun init() = Unit

        override fun dispatch(event: Event) {
            events += event
        }

        override fun dispatch(screen: Screen) = Unit
    }
}
