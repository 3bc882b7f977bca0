package de.tortanix.user.feature

import backend.BackendServer
import backend.UserRoutes
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.user.feature.account.login.LoginFragment
import de.tortanix.app.components.dialog.positiveButton
import de.tortanix.user.feature.account.logout.LogoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** J13, J16, J17, J18: the account screens as the app opens them from its drawer and its links. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var server: BackendServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        AppRunner.logOut()
        if (::server.isInitialized) server.stop()
    }

    private fun start() = AppRunner.start(AppRunner.launcherIntent()) as MainActivity

    private val MainActivity.drawer get() = viewBinding.navigationView.menu

    private fun MainActivity.clickDrawer(id: Int) {
        drawer.performIdentifierAction(id, 0)
        AppRunner.settle { AppRunner.describe(this) }
    }

    @Test
    fun theDrawersLoginLogsTheCustomerInAndShowsTheAccountEntries() {
        val activity = start()
        activity.clickDrawer(R.id.nav_login)
        val login = AppRunner.shown<LoginFragment>(activity)

        AppRunner.type(login.requireView(), R.id.tilEmail, "anna.berger@example.com")
        AppRunner.type(login.requireView(), R.id.tilPassword, "Sommer2024!")
        login.requireView().findViewById<android.view.View>(R.id.buttonSubmit).performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        assertFalse(login.isAdded)
        assertTrue(activity.drawer.findItem(R.id.nav_account).isVisible)
        assertFalse(activity.drawer.findItem(R.id.nav_login).isVisible)
    }

    @Test
    fun aWrongPasswordKeepsTheLoginOpenAndTellsWhy() {
        val activity = start()
        AppRunner.logIn(activity, password = "falsch")

        val told = context.getString(R.string.error_login)
        assertTrue(AppRunner.describe(activity).any { it.endsWith(told) } || ShadowToast.getTextOfLatestToast() == told)
        assertTrue(AppRunner.shown<LoginFragment>(activity).isAdded)
        assertTrue(activity.drawer.findItem(R.id.nav_login).isVisible)
    }

    @Test
    fun theAccountLinkShowsTheCustomersData() {
        val activity = start()
        AppRunner.logIn(activity)

        AppRunner.navigate(activity, Route.AccountDetails)

        val texts = AppRunner.describe(activity)
        assertTrue(texts.toString(), texts.any { "Anna" in it })
        assertTrue(texts.toString(), texts.any { "anna.berger@example.com" in it })
    }

    @Test
    fun theDrawersLogoutEndsTheSession() {
        val activity = start()
        AppRunner.logIn(activity)

        activity.clickDrawer(R.id.nav_logout)
        AppRunner.shown<LogoutFragment>(activity).viewBinding.positiveButton.performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        assertTrue(activity.drawer.findItem(R.id.nav_login).isVisible)
        assertFalse(activity.drawer.findItem(R.id.nav_account).isVisible)
    }

    @Test
    fun theMailedActivationLinkActivatesTheAccountAndLeadsToTheLogin() {
        val customer = server.customers.first().deepCopy().apply {
            addProperty("id", "c-new"); addProperty("username", "ben@example.com"); addProperty("activated", false)
        }
        server.customers += customer
        server.userRoutes.activationCodes["act-1"] = UserRoutes.Code("c-new", null, System.currentTimeMillis() + 60_000)

        val activity = AppRunner.start(AppRunner.linkIntent("https://app.bela.example/account/activate?code=act-1")) as MainActivity

        assertTrue(customer["activated"].asBoolean)
        AppRunner.shown<LoginFragment>(activity)
    }

    @Test
    fun aGuestFollowingTheAccountLinkIsAskedToLogIn() {
        AppRunner.start(AppRunner.linkIntent("https://app.bela.example/account"))

        assertEquals(context.getString(de.tortanix.app.R.string.error_login_required), ShadowToast.getTextOfLatestToast())
    }
}
