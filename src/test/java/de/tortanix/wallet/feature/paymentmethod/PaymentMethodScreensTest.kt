/*
 * Drives the payment method screens of the real MainActivity under Robolectric, with a login in
 * setUp, against the backend that StandInRule runs. Each test moves to a Route through AppRunner,
 * acts on views of the fragment that is shown, and then checks both the screen text, read through
 * AppRunner.describe, and what the server holds, fetched by serverMethods through the app's own
 * API client. Each action is followed by settle so that pending work is done before the assertions
 * run. The tests expect the server to hold only account 801 when they start.
 */
package de.tortanix.wallet.feature.paymentmethod

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.EntryPointAccessors
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.wallet.feature.logIn
import de.tortanix.app.NavigationEntryPoint
import de.tortanix.app.components.dialog.positiveButton
import de.tortanix.app.components.dialog.recyclerView
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.data.Result
import de.tortanix.ui.view.ListItemView
import de.tortanix.wallet.data.api.paymentmethod.PaymentMethodApi
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodDto
import de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsFragment
import de.tortanix.wallet.feature.paymentmethod.form.ActivateSepaFragment
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaFragment
import de.tortanix.wallet.feature.paymentmethod.form.DeletePaymentMethodFragment
import de.tortanix.wallet.feature.paymentmethod.form.RenamePaymentMethodFragment
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListFragment
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListFragment
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * J53-J58: the payment method screens as the logged-in customer reaches them in the running app,
 * against the backend stand-in (seeded SEPA account 801 "Sparkasse").
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodScreensTest {
    @get:Rule
    val standIn = StandInRule()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        logIn(activity)
    }

    /** What the stand-in holds for the customer, asked through the app's own logged-in client. */
    private fun serverMethods(): List<PaymentMethodDto> = runBlocking {
        // Takes the API client from the app's Hilt entry point, so the request goes out as the
        // logged-in customer; the cast to Result.Success makes a failed call throw, and a null
        // list becomes empty.
        val client = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NavigationEntryPoint::class.java).apiClient()
        (PaymentMethodApi(client).getPaymentMethods() as Result.Success).value.paymentMethods.orEmpty()
    }

    /**
     * Joins the lines from AppRunner.describe; the result serves both for contains checks and as
     * the assertion message, so a failure prints what was on screen.
     */
    private fun screen() = AppRunner.describe(activity).joinToString("\n")

    /**
     * Hands describe to AppRunner.settle as the view of the screen it waits on.
     */
    private fun settle() = AppRunner.settle { AppRunner.describe(activity) }

    /**
     * Collects every ListItemView depth-first in child order; a ListItemView is returned as is, so
     * any ListItemView nested inside it is not collected.
     */
    private fun rows(view: View): List<ListItemView> = when (view) {
        is ListItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.clickRow(index: Int) {
        // The view holder is null, and `!!` throws, if the row at that adapter position is not
        // laid out; the click goes to the first ListItemView inside the row rather than to the
        // item view itself.
        AppRunner.click(findViewHolderForAdapterPosition(index)!!.itemView.let { rows(it).first() })
        settle()
    }

    private fun openDetails(id: String): View {
        AppRunner.navigate(activity, Route.PaymentMethodDetails(id))
        // Returns the root view of the details fragment, for tests that search it for rows or
        // texts.
        return AppRunner.shown<PaymentMethodDetailsFragment>(activity).requireView()
    }

    @Test
    fun j53TheListShowsTheSeededAccountMasked() {
        AppRunner.navigate(activity, Route.PaymentMethodList)

        AppRunner.shown<PaymentMethodListFragment>(activity)
        assertTrue(screen(), screen().contains("Sparkasse"))
        // The IBAN must appear in groups of four characters, as written here.
        assertTrue(screen(), screen().contains("DE89 3704 0044 0532 0130 00"))
    }

    /** Opens the SEPA form from the list's add action and fills in all but the IBAN. */
    private fun openSepaForm(): View {
        AppRunner.navigate(activity, Route.PaymentMethodList)
        val list = AppRunner.shown<PaymentMethodListFragment>(activity)
        // Fires the toolbar's add action through the menu instead of clicking a view.
        list.viewBinding.appbar.toolbar.menu.performIdentifierAction(R.id.action_add, 0)
        settle()
        // Row 0 of the supported-methods list has to lead to the SEPA form, because
        // AddSepaFragment is expected next.
        AppRunner.shown<SupportedPaymentMethodListFragment>(activity).viewBinding.recyclerView.clickRow(0)
        val form = AppRunner.shown<AddSepaFragment>(activity).requireView()
        AppRunner.type(form, R.id.tilNameOfBank, "Volksbank")
        AppRunner.type(form, R.id.tilFirstName, "Anna")
        AppRunner.type(form, R.id.tilLastName, "Berger")
        // The mandate box is checked directly, so only the IBAN remains for each test to supply.
        form.findViewById<CheckBox>(R.id.checkboxSepaMandate).isChecked = true
        return form
    }

    /**
     * Types the IBAN, presses submit and settles, so that the server call and any field error have
     * finished before the caller asserts.
     */
    private fun submit(form: View, iban: String) {
        AppRunner.type(form, R.id.tilIban, iban)
        form.findViewById<View>(R.id.buttonSubmit).performClick()
        settle()
    }

    @Test
    fun j54AnAccountIsAddedThroughTheSepaFormAndAWrongIbanIsRefused() {
        val form = openSepaForm()
        // This IBAN differs from the accepted one below only in its two check digits; the form
        // must refuse it with a field error and send nothing, which leaves the server with one
        // method.
        submit(form, "DE03 1203 0000 0000 2020 51")

        assertEquals("Invalid IBAN", form.findViewById<TextInputLayout>(R.id.tilIban).error?.toString())
        assertEquals(1, serverMethods().size)

        submit(form, "DE02 1203 0000 0000 2020 51")
        // `single` throws unless exactly one method other than 801 now exists.
        val added = serverMethods().single { it.id != "801" }
        // The server holds the IBAN without the spaces that were typed into the form.
        assertEquals("DE02120300000000202051", added.pan)
        assertEquals("Volksbank", added.nameOfBank)
        // describeWhen waits until the new bank name appears on screen.
        assertTrue(screen(), AppRunner.describeWhen(activity) { "Volksbank" in it }.contains("Volksbank"))
    }

    @Test
    fun j55TheDetailsShowTheAccountAndItsMandate() {
        openDetails("801")

        val screen = screen()
        listOf("Sparkasse", "DE89 3704 0044 0532 0130 00", "M-1001-1", "Active").forEach {
            assertTrue(screen, screen.contains(it))
        }
    }

    @Test
    fun j55ADetailsLinkToAMethodThatIsNotTheCustomersShowsTheErrorAndCloses() {
        // 899 is not one of the customer's methods, so the details screen must show the general
        // error and close itself.
        AppRunner.navigate(activity, Route.PaymentMethodDetails("899"))

        // Written as lambdas so that the fragment list is read again on each poll of describeWhen.
        val closed = { activity.supportFragmentManager.fragments.none { it is PaymentMethodDetailsFragment } }
        val told = activity.getString(de.tortanix.app.R.string.error_occurred)
        // Waits for both conditions, then asserts them again on the returned page, so a timeout
        // fails and shows the page text.
        val page = AppRunner.describeWhen(activity) { closed() && told in it }
        assertTrue(page, closed() && told in page)
    }

    @Test
    fun j56TheEditActionOfTheBankRowRenamesTheAccount() {
        val details = openDetails("801")
        // Takes the first row of the details whose action button is visible as the bank row; its
        // action opens the rename form.
        rows(details).first { it.action.visibility == View.VISIBLE }.action.performClick()
        settle()
        val form = AppRunner.shown<RenamePaymentMethodFragment>(activity).requireView()
        // The rename form must start with the current bank name filled in.
        assertEquals("Sparkasse", form.findViewById<TextInputLayout>(R.id.tilName).editText!!.text.toString())
        AppRunner.type(form, R.id.tilName, "Haushaltskonto")
        form.findViewById<View>(R.id.buttonSubmit).performClick()
        settle()

        // `single` without a predicate also checks that renaming left exactly one method.
        assertEquals("Haushaltskonto", serverMethods().single().name)
        val closed = { activity.supportFragmentManager.fragments.none { it is RenamePaymentMethodFragment } }
        assertTrue(screen(), AppRunner.describeWhen(activity) { closed() && "Haushaltskonto" in it }.contains("Haushaltskonto") && closed())
    }

    @Test
    fun j57TheDeleteMenuRemovesTheAccountAfterConfirmation() {
        openDetails("801")
        AppRunner.shown<PaymentMethodDetailsFragment>(activity).viewBinding.appbar.toolbar.menu
            .performIdentifierAction(R.id.action_delete, 0)
        settle()
        // Confirms the delete dialog with its positive button, which sends the deletion.
        AppRunner.shown<DeletePaymentMethodFragment>(activity).viewBinding.positiveButton.performClick()
        settle()

        assertTrue(serverMethods().isEmpty())
        // The result is not checked; the call only waits for the mandate reference to leave the
        // screen before the fragment check below.
        AppRunner.describeWhen(activity) { "M-1001-1" !in it }
        assertFalse(activity.supportFragmentManager.fragments.any { it is PaymentMethodDetailsFragment })
    }

    @Test
    fun j58AnAddedAccountsPendingMandateIsActivatedFromItsDetails() {
        // Adds a second account first; its id is read from the server as the one that is not 801.
        submit(openSepaForm(), "DE02 1203 0000 0000 2020 51")
        val id = serverMethods().single { it.id != "801" }.id
        AppRunner.clickText(activity, openDetails(id), "Activate SEPA mandate")
        AppRunner.shown<ActivateSepaFragment>(activity).viewBinding.positiveButton.performClick()
        settle()

        // Compared through `status.name`: after the confirmation, the new account's mandate must
        // be ACTIVE on the server.
        assertEquals("ACTIVE", serverMethods().single { it.id == id }.status.name)
    }
}
