/*
 * Drives the account screens end to end under Robolectric. Each test starts MainActivity through
 * AppRunner, either from the launcher intent or from a link intent. It then acts on views as a
 * user would and checks both the drawer and the records held by the BackendServer that StandInRule
 * supplies. Test data is put into server.customers, server.devices or the userRoutes code maps
 * before the activity starts, so a login or a link finds it already there. After every UI action
 * AppRunner.settle runs before anything is asserted, and tearDown logs out so no session carries
 * into the next test.
 */
package de.tortanix.user.feature

import backend.BackendServer
import backend.UserRoutes
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.user.feature.account.login.LoginFragment
import de.tortanix.app.components.dialog.positiveButton
import de.tortanix.user.feature.account.logout.LogoutFragment
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import backend.BackendServer.Companion.string
import com.google.gson.JsonObject
import de.tortanix.user.feature.account.delete.DeleteAccountFragment
import de.tortanix.user.feature.account.detail.AccountDetailsFragment
import de.tortanix.user.feature.account.device.list.TokenDeviceListFragment
import de.tortanix.user.feature.account.email.UpdateEmailFragment
import de.tortanix.user.feature.account.mobile.ConfirmMobileFragment
import de.tortanix.user.feature.account.mobile.UpdateMobileFragment
import de.tortanix.user.feature.account.password.ResetPasswordFragment
import de.tortanix.user.feature.account.password.SetPasswordFragment
import de.tortanix.user.feature.account.password.UpdatePasswordFragment
import de.tortanix.user.feature.account.securityquestion.SecurityQuestionFragment
import de.tortanix.user.feature.account.signup.SignUpFragment
import de.tortanix.user.feature.account.terms.AcceptTermsFragment
import de.tortanix.user.feature.account.update.UpdateAddressFragment
import de.tortanix.user.feature.account.update.UpdateUserFragment
import org.junit.Rule
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** J13-J29: the account screens as the app opens them from its drawer and its links. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * The rule owns the BackendServer for the test, so the server is read through it rather than
     * built here.
     */
    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter, not a stored value, so every use reads the rule's current server instance instead
     * of one captured when the test object was built.
     */
    private val server get() = standIn.server
    /**
     * Used to resolve string resources, so assertions compare against the same texts the screens
     * render rather than copies typed into the test.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Ending the session after each test means the next test's start() begins as a guest,
        // which the login and guest-link tests depend on.
        AppRunner.logOut()
    }

    /**
     * The cast throws ClassCastException if AppRunner hands back any activity other than
     * MainActivity.
     */
    private fun start() = AppRunner.start(AppRunner.launcherIntent()) as MainActivity

    /**
     * The navigation menu is where these tests read the login state: nav_login is expected visible
     * for a guest, and nav_account once logged in.
     */
    private val MainActivity.drawer get() = viewBinding.navigationView.menu

    private fun MainActivity.clickDrawer(id: Int) {
        // Fires the item's action as a tap would, without opening the drawer; the flags argument 0
        // asks for no special behaviour.
        drawer.performIdentifierAction(id, 0)
        // Waiting happens here, inside the helper, so callers can assert right after clickDrawer
        // returns.
        AppRunner.settle { AppRunner.describe(this) }
    }

    @Test
    fun theDrawersLoginLogsTheCustomerInAndShowsTheAccountEntries() {
        val activity = start()
        activity.clickDrawer(R.id.nav_login)
        val login = AppRunner.shown<LoginFragment>(activity)

        AppRunner.type(login.requireView(), R.id.tilEmail, "anna.berger@example.com")
        AppRunner.type(login.requireView(), R.id.tilPassword, "Sommer2024!")
        // The click is performed directly on the view found by id, and the settle on the next line
        // lets the result arrive before the checks.
        login.requireView().findViewById<android.view.View>(R.id.buttonSubmit).performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        // The login screen being removed and the drawer switching from nav_login to nav_account
        // are the two signs that the credentials were accepted.
        assertFalse(login.isAdded)
        assertTrue(activity.drawer.findItem(R.id.nav_account).isVisible)
        assertFalse(activity.drawer.findItem(R.id.nav_login).isVisible)
    }

    @Test
    fun aWrongPasswordKeepsTheLoginOpenAndTellsWhy() {
        val activity = start()
        // Same login helper as the other tests, with only the password overridden so the backend
        // refuses it.
        AppRunner.logIn(activity, password = "falsch")

        val told = context.getString(R.string.error_login)
        // The message may appear as on-screen text or as a toast, so either counts; endsWith also
        // matches a text where the message follows a prefix.
        assertTrue(AppRunner.describe(activity).any { it.endsWith(told) } || ShadowToast.getTextOfLatestToast() == told)
        assertTrue(AppRunner.shown<LoginFragment>(activity).isAdded)
        assertTrue(activity.drawer.findItem(R.id.nav_login).isVisible)
    }

    @Test
    fun theAccountLinkShowsTheCustomersData() {
        val activity = start()
        AppRunner.logIn(activity)

        // Opened by Route rather than through the drawer, as a link inside the app would open it.
        AppRunner.navigate(activity, Route.AccountDetails)

        val texts = AppRunner.describe(activity)
        // Passing texts.toString() as the failure message prints every visible text when the name
        // is missing.
        assertTrue(texts.toString(), texts.any { "Anna" in it })
        assertTrue(texts.toString(), texts.any { "anna.berger@example.com" in it })
    }

    @Test
    fun theDrawersLogoutEndsTheSession() {
        val activity = start()
        AppRunner.logIn(activity)

        activity.clickDrawer(R.id.nav_logout)
        // The logout screen asks for confirmation first; only its positive button ends the
        // session.
        AppRunner.shown<LogoutFragment>(activity).viewBinding.positiveButton.performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        assertTrue(activity.drawer.findItem(R.id.nav_login).isVisible)
        assertFalse(activity.drawer.findItem(R.id.nav_account).isVisible)
    }

    @Test
    fun theMailedActivationLinkActivatesTheAccountAndLeadsToTheLogin() {
        // deepCopy keeps the first customer untouched while the new record reuses its other
        // fields; only id, username and activated are overwritten.
        val customer = server.customers.first().deepCopy().apply {
            addProperty("id", "c-new"); addProperty("username", "ben@example.com"); addProperty("activated", false)
        }
        // The copy is added before the activity starts, so the activation link finds a customer
        // whose activated flag is still false.
        server.customers += customer
        // Code(customer id, no value, expiry now + 60_000 ms, so one minute ahead), stored under
        // the key that the link passes as its code parameter.
        server.userRoutes.activationCodes["act-1"] = UserRoutes.Code("c-new", null, System.currentTimeMillis() + 60_000)

        // Cold start from a link intent instead of the launcher, so the link alone decides which
        // screen opens.
        val activity = AppRunner.start(AppRunner.linkIntent("https://app.bela.example/account/activate?code=act-1")) as MainActivity

        // Reads the very object added to server.customers, so the assertion relies on the server
        // changing that instance in place.
        assertTrue(customer["activated"].asBoolean)
        // The returned fragment is not used; the call stands as the check that the link ends on
        // the login screen.
        AppRunner.shown<LoginFragment>(activity)
        activity.shows(R.string.success_activate_account)
    }

    @Test
    fun aGuestFollowingTheAccountLinkIsAskedToLogIn() {
        AppRunner.start(AppRunner.linkIntent("https://app.bela.example/account"))

        // This message comes from de.tortanix.app.R, not from the bela R used elsewhere in this
        // test.
        assertEquals(context.getString(de.tortanix.app.R.string.error_login_required), ShadowToast.getTextOfLatestToast())
    }

    /**
     * A getter that reads server.customers.first() anew on every access, so checks see the
     * record's state after the screens changed it.
     */
    private val anna get() = server.customers.first()

    /** The message sent by a screen that closed after it is still on show. */
    private fun Activity.shows(message: Int) =
        assertTrue(AppRunner.describe(this).toString(), AppRunner.describe(this).any { context.getString(message) in it })

    /**
     * requireActivity is captured before the click, because the click may remove the fragment, and
     * requireActivity would then throw inside the settle call.
     */
    private fun Fragment.submit() {
        val activity = requireActivity()
        val button = requireView().findViewById<TextView>(R.id.buttonSubmit)
        // A blank label fails here with the fragment's class name in the message, before any click
        // is attempted.
        assertTrue("${this::class.simpleName}'s button shows no word", button.text.isNotBlank())
        button.performClick()
        AppRunner.settle { AppRunner.describe(activity) }
    }

    /** Starts the app, logs in, opens the account details and follows the row that shows [text]. */
    private fun openAccountRow(text: String): MainActivity {
        val activity = start()
        AppRunner.logIn(activity)
        AppRunner.navigate(activity, Route.AccountDetails)
        // The row is found by its visible text, so each caller passes the row title resolved from
        // the same string resource the details screen uses.
        AppRunner.clickText(activity, AppRunner.shown<AccountDetailsFragment>(activity).requireView(), text)
        return activity
    }

    /** Picks option [index] of the list dialog on show. */
    private fun MainActivity.pickOption(index: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        // Settles after the pick so the chosen value is in the field before the next step types or
        // submits.
        AppRunner.settle { AppRunner.describe(this) }
    }

    @Test
    fun j14AtTheDeviceLimitTheLoginRemovesAnOldDeviceAndLogsIn() {
        // Seeds two devices, old-0 and old-1, owned by the first customer; the test expects them
        // to put the login at its device limit.
        repeat(2) { i ->
            server.devices["old-$i"] = BackendServer.Device("old-$i", "ANDROID", "Pixel $i", "14", "Google", "id-$i")
                .apply { customerId = anna.string("id") }
        }
        val activity = start()
        AppRunner.logIn(activity)
        val login = AppRunner.shown<LoginFragment>(activity)
        // The device list is a child of the login fragment; single() fails if there is none or
        // more than one.
        val list = login.childFragmentManager.fragments.filterIsInstance<TokenDeviceListFragment>().single()

        // Taps the first row; the !! fails the test at once if no view holder is bound at position
        // 0.
        AppRunner.click(list.viewBinding.dialogRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        AppRunner.settle { AppRunner.describe(activity) }

        // Of the two seeded old- devices exactly one is left, so precisely one was removed before
        // the login went through.
        assertEquals(1, server.devices.keys.count { it.startsWith("old-") })
        assertTrue(activity.drawer.findItem(R.id.nav_account).isVisible)
    }

    @Test
    fun j15TheLoginsSignUpLinkRegistersAPendingAccount() {
        val activity = start()
        AppRunner.navigate(activity, Route.Login)
        AppRunner.clickText(activity, AppRunner.shown<LoginFragment>(activity).requireView(), context.getString(R.string.action_sign_up))
        val signUp = AppRunner.shown<SignUpFragment>(activity)
        val root = signUp.requireView()

        // Tapping the salutation field opens a list dialog; pickOption(1) then picks its second
        // entry.
        root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilSalutation).editText!!.performClick()
        // Index 1 is the second option; the security question further down is picked the same way.
        activity.pickOption(1)
        AppRunner.type(root, R.id.tilFirstName, "Ben")
        AppRunner.type(root, R.id.tilLastName, "Kraus")
        AppRunner.type(root, R.id.tilEmail, "ben@example.com")
        AppRunner.type(root, R.id.tilConfirmEmail, "ben@example.com")
        AppRunner.type(root, R.id.tilPassword, NEW_PASSWORD)
        AppRunner.type(root, R.id.tilConfirmPassword, NEW_PASSWORD)
        root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilSecurityQuestion).editText!!.performClick()
        activity.pickOption(1)
        AppRunner.type(root, R.id.tilSecurityAnswer, "Bonn")
        AppRunner.type(root, R.id.tilConfirmSecurityAnswer, "Bonn")
        // Ticks the terms checkbox by setting isChecked directly rather than clicking it.
        root.findViewById<CompoundButton>(R.id.checkbox).isChecked = true
        signUp.submit()

        // single() also proves the sign-up created exactly one record with that username.
        val customer = server.customers.single { it.string("username") == "ben@example.com" }
        assertEquals(false, customer["activated"].asBoolean)
        // Exactly one activation code exists after the sign-up, for the new pending account.
        assertEquals(1, server.userRoutes.activationCodes.size)
        assertFalse(signUp.isAdded)
    }

    @Test
    fun j19TheNameRowChangesThePersonalData() {
        // The details row is found by its title text, resolved from R.string.name.
        val activity = openAccountRow(context.getString(R.string.name))
        val update = AppRunner.shown<UpdateUserFragment>(activity)

        AppRunner.type(update.requireView(), R.id.tilFirstName, "Anne")
        update.submit()

        assertEquals("Anne", anna.string("first_name"))
        assertFalse(update.isAdded)
    }

    @Test
    fun j20TheAddressRowKeepsAValidAddressAndRefusesAWrongPostalCode() {
        val activity = openAccountRow(context.getString(R.string.address))
        val update = AppRunner.shown<UpdateAddressFragment>(activity)
        val root = update.requireView()

        AppRunner.type(root, R.id.tilStreet, "Domstraße")
        // The trailing letter makes the postal code one the test expects to be refused: the form
        // stays open and the field shows an error.
        AppRunner.type(root, R.id.tilPostalCode, "50667x")
        update.submit()
        assertTrue(update.isAdded)
        assertTrue(root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilPostalCode).error != null)

        // Only the postal code is retyped; the street typed before the failed submit is still in
        // its field.
        AppRunner.type(root, R.id.tilPostalCode, "50668")
        update.submit()
        assertEquals("Domstraße", anna.string("street_name"))
        assertFalse(update.isAdded)
    }

    @Test
    fun j21TheEmailRowRefusesAnInvalidAddressAndMailsACodeForANewOne() {
        val activity = openAccountRow(context.getString(R.string.email))
        val update = AppRunner.shown<UpdateEmailFragment>(activity)
        val root = update.requireView()

        // An address with no dot after the @ is expected to be refused with an error on the email
        // field.
        AppRunner.type(root, R.id.tilEmail, "anna.neu@example")
        update.submit()
        assertTrue(root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilEmail).error != null)

        AppRunner.type(root, R.id.tilEmail, "anna.neu@example.com")
        AppRunner.type(root, R.id.tilConfirmEmail, "anna.neu@example.com")
        update.submit()
        // Exactly one email code exists, and its value carries the new address still waiting for
        // confirmation.
        assertEquals("anna.neu@example.com", server.userRoutes.emailCodes.values.single().value)
        assertFalse(update.isAdded)
    }

    @Test
    fun j22TheMailedConfirmationLinkChangesTheEmail() {
        // The code's value is the new address; the link below passes mail-1 to confirm it.
        server.userRoutes.emailCodes["mail-1"] =
            UserRoutes.Code(anna.string("id")!!, "anna.neu@example.com", System.currentTimeMillis() + 60_000)

        val activity = AppRunner.start(AppRunner.linkIntent("https://app.bela.example/web/confirm-email?code=mail-1"))

        // Confirming the address also changes the customer's username, which is what the check
        // reads.
        assertEquals("anna.neu@example.com", anna.string("username"))
        activity.shows(R.string.success_confirm_email)
    }

    @Test
    fun j23j24TheMobileRowTextsACodeThatConfirmsTheNumber() {
        val activity = openAccountRow(context.getString(R.string.mobile_number))
        val update = AppRunner.shown<UpdateMobileFragment>(activity)

        AppRunner.type(update.requireView(), R.id.tilMobileNumber, "+4917099887766")
        update.submit()
        val confirm = AppRunner.shown<ConfirmMobileFragment>(activity)
        // The texted code is not visible anywhere on screen, so it is read from the key of the
        // server's only mobile code.
        AppRunner.type(confirm.requireView(), R.id.tilCode, server.userRoutes.mobileCodes.keys.single())
        confirm.submit()

        assertEquals("+4917099887766", anna.string("mobile_number"))
        assertFalse(confirm.isAdded)
    }

    @Test
    fun j25ThePasswordRowChangesThePassword() {
        val activity = openAccountRow(context.getString(R.string.update_password))
        val update = AppRunner.shown<UpdatePasswordFragment>(activity)
        val root = update.requireView()

        AppRunner.type(root, R.id.tilOldPassword, "Winter2023!")
        AppRunner.type(root, R.id.tilPassword, NEW_PASSWORD)
        AppRunner.type(root, R.id.tilConfirmPassword, NEW_PASSWORD)
        update.submit()
        // a wrong current password keeps the form open with its message, for another try
        assertTrue(update.isAdded)
        assertEquals(context.getString(R.string.error_invalid_input), ShadowToast.getTextOfLatestToast())
        // Only the current password is retyped; the new and confirmation fields still hold
        // NEW_PASSWORD from the first try.
        AppRunner.type(root, R.id.tilOldPassword, "Sommer2024!")
        update.submit()

        // The customer record's password field is compared directly with the text typed into the
        // form.
        assertEquals(NEW_PASSWORD, anna.string("password"))
        assertFalse(update.isAdded)
        activity.shows(R.string.success_update_password)
    }

    @Test
    fun j26TheLoginsResetLinkAsksTheSecurityQuestionAndMailsACode() {
        val activity = start()
        AppRunner.navigate(activity, Route.Login)
        AppRunner.clickText(activity, AppRunner.shown<LoginFragment>(activity).requireView(), context.getString(R.string.reset_password))
        val reset = AppRunner.shown<ResetPasswordFragment>(activity)

        // Typed once; the loop resubmits the same reset form, so the address stays in its field
        // for both passes.
        AppRunner.type(reset.requireView(), R.id.tilEmail, "anna.berger@example.com")
        // a wrong answer first: its own message, and the form stays for another try
        for (answer in listOf("Falsch", "Bello")) {
            reset.submit()
            // Checks that part of the security question's text is on screen after the reset form
            // is submitted.
            assertTrue(AppRunner.describe(activity).toString(), AppRunner.describe(activity).any { "Haustier" in it })
            val question = reset.childFragmentManager.fragments.filterIsInstance<SecurityQuestionFragment>().single()
            // Types the answer growing one character at a time; for "Falsch" that is six calls,
            // "F", "Fa", and so on up to "Falsch", the last leaving the full answer.
            answer.indices.forEach { AppRunner.type(question.requireView(), R.id.tilSecurityAnswer, answer.take(it + 1)) }
            question.submit()
            // After the wrong answer an error dialog shows its message; pressing its positive
            // button closes it before the next pass.
            if (answer == "Falsch") {
                activity.shows(R.string.error_incorrect_security_answer)
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
        }

        // Only the correct answer produced a reset code; the wrong one left the map untouched.
        assertEquals(1, server.userRoutes.resetCodes.size)
        assertFalse(reset.isAdded)
        activity.shows(R.string.success_reset_password)
    }

    @Test
    fun j27TheMailedResetLinkSetsTheNewPasswordAndLeadsToTheLogin() {
        // Reset code for the first customer with no value and a one-minute expiry, stored under
        // the key the link below passes.
        server.userRoutes.resetCodes["reset-1"] = UserRoutes.Code(anna.string("id")!!, null, System.currentTimeMillis() + 60_000)
        val activity = AppRunner.start(AppRunner.linkIntent("https://app.bela.example/web/reset-password?code=reset-1")) as MainActivity
        val set = AppRunner.shown<SetPasswordFragment>(activity)

        AppRunner.type(set.requireView(), R.id.tilPassword, NEW_PASSWORD)
        AppRunner.type(set.requireView(), R.id.tilConfirmPassword, NEW_PASSWORD)
        set.submit()

        assertEquals(NEW_PASSWORD, anna.string("password"))
        // After the password is set, the login screen is expected to be the one on show.
        AppRunner.shown<LoginFragment>(activity)
        activity.shows(R.string.success_set_password)
    }

    @Test
    fun j28TheDeleteRowDeletesTheAccountOnceTheSecurityAnswerIsGiven() {
        val activity = openAccountRow(context.getString(R.string.delete_account))
        val delete = AppRunner.shown<DeleteAccountFragment>(activity)

        // The positive button starts the deletion, which then asks its security question in a
        // child fragment.
        delete.viewBinding.positiveButton.performClick()
        AppRunner.settle { AppRunner.describe(activity) }
        val question = delete.childFragmentManager.fragments.filterIsInstance<SecurityQuestionFragment>().single()
        AppRunner.type(question.requireView(), R.id.tilSecurityAnswer, "Bello")
        question.submit()

        // Empty only because the deleted customer was the sole record on the server.
        assertTrue(server.customers.isEmpty())
        // Deleting the account also ends the session, so the drawer shows the login entry again.
        assertTrue(activity.drawer.findItem(R.id.nav_login).isVisible)
    }

    @Test
    fun j29NewTermsAreShownAfterTheLoginAndAccepted() {
        // The published terms are expected to be offered right after the next login.
        server.userRoutes.publishTerms(JsonObject().apply {
            addProperty("id", "terms-2027-01")
            addProperty("text", "Fassung Januar 2027.")
            addProperty("release_date", "2027-01-01T00:00:00")
        })
        val activity = start()
        AppRunner.logIn(activity)
        val accept = AppRunner.shown<AcceptTermsFragment>(activity)
        assertTrue(AppRunner.describe(activity).any { "Fassung Januar 2027." in it })

        accept.submit()

        // Accepting the terms clears the customer's is_new_terms_present flag on the server.
        assertEquals(false, anna["is_new_terms_present"].asBoolean)
        assertFalse(accept.isAdded)
    }

    private companion object {
        /**
         * One new password shared by the sign-up, password change and reset-link tests.
         */
        const val NEW_PASSWORD = "Herbst2026?"
    }
}
