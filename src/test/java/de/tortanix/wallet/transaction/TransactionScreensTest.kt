/*
 * Opens the transaction, receipt and return-code screens of MainActivity under Robolectric against
 * the backend that StandInRule runs. Each test that needs a customer logs in through loggedIn, and
 * tearDown logs out after every test. The tests go to a Route through AppRunner and read the
 * visible text of the fragment that is shown with texts, filtering store names that begin with
 * "Markt" to check order and per-method filtering. Further cases cover a transaction without a
 * receipt, a guest who is refused with a toast, and an access token that expires while the server
 * is down.
 */
package de.tortanix.wallet.transaction

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.wallet.feature.receipt.details.ReceiptDetailsFragment
import de.tortanix.wallet.feature.receipt.list.ReceiptListFragment
import de.tortanix.wallet.feature.transaction.detail.TransactionDetailsFragment
import de.tortanix.wallet.feature.transaction.list.TransactionListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * J52, J59-J61: the customer's transactions, one transaction with its receipt and return code, opened in the running app
 * against the stand-in (anna.berger: 901 at Markt Mitte by SEPA 801 with receipt 951, 902 at
 * Markt Süd by loyalty card without receipt).
 */
@RunWith(RobolectricTestRunner::class)
class TransactionScreensTest {
    @get:Rule
    val standIn = StandInRule()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Runs after every test, including the guest test that never logged in.
        AppRunner.logOut()
    }

    /**
     * Starts a fresh launcher activity and logs in on it before returning it.
     */
    private fun loggedIn(): MainActivity =
        (AppRunner.start(AppRunner.launcherIntent()) as MainActivity).also { AppRunner.logIn(it) }

    private fun texts(view: View): List<String> = when {
        // A view that is not shown is skipped together with its children, so only visible text is
        // counted.
        !view.isShown -> emptyList()
        // A TextView gives at most one string and blank ones are dropped; it is matched before the
        // ViewGroup case.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf(String::isNotBlank))
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun allTransactionsAreListedNewestFirstAndTheSortButtonTurnsTheOrder() {
        val activity = loggedIn()
        AppRunner.navigate(activity, Route.TransactionList)

        val root = AppRunner.shown<TransactionListFragment>(activity).requireView()
        val stores = texts(root).filter { it.startsWith("Markt") }
        // The default order puts the newer transaction 902 (Markt Süd) before 901 (Markt Mitte).
        assertEquals(listOf("Markt Süd", "Markt Mitte"), stores)
        // Accepts either a comma or a point as the decimal separator of the amount.
        assertTrue(texts(root).any { it.contains("12,50") || it.contains("12.50") })

        AppRunner.shown<TransactionListFragment>(activity).viewBinding.appbar.toolbar.menu
            .performIdentifierAction(R.id.action_sort, 0)
        // Settles, watching the visible texts, before the reversed order is read.
        AppRunner.settle { texts(root) }
        assertEquals(listOf("Markt Mitte", "Markt Süd"), texts(root).filter { it.startsWith("Markt") })
    }

    @Test
    fun aPaymentMethodListsOnlyItsOwnTransactions() {
        val activity = loggedIn()
        // The route for method 801 must list only its own transaction and show that account's bank
        // name.
        AppRunner.navigate(activity, Route.PaymentMethodTransactionsList("801"))

        val texts = texts(AppRunner.shown<TransactionListFragment>(activity).requireView())
        assertTrue(texts.toString(), "Sparkasse" in texts)
        assertEquals(listOf("Markt Mitte"), texts.filter { it.startsWith("Markt") })
    }

    @Test
    fun aTransactionShowsItsPaymentAndOpensItsReceipt() {
        val activity = loggedIn()
        AppRunner.navigate(activity, Route.TransactionDetails("901"))

        val root = AppRunner.shown<TransactionDetailsFragment>(activity).requireView()
        val texts = texts(root)
        // All five texts must appear together, including the "Return code" entry that the next
        // test opens.
        assertTrue(texts.toString(), listOf("Markt Mitte", "Sparkasse", "M-1001-1", "Completed", "Return code").all { it in texts })

        AppRunner.clickText(activity, root, context.getString(R.string.receipt))
        val receipt = AppRunner.shown<ReceiptDetailsFragment>(activity)
        val image = receipt.viewBinding.receiptImage.drawable as android.graphics.drawable.BitmapDrawable
        // The receipt must be shown as a bitmap 576 pixels wide; any other drawable type makes the
        // cast throw.
        assertEquals(576, image.bitmap.width)
    }

    @Test
    fun aTransactionsReturnCodeShowsItsReceipt() {
        val activity = loggedIn()
        AppRunner.navigate(activity, Route.TransactionDetails("901"))

        AppRunner.clickText(activity, AppRunner.shown<TransactionDetailsFragment>(activity).requireView(), "Return code")

        // The return-code screen is taken as the newest fragment and identified by its class name;
        // its text must include receipt id 951.
        val code = activity.supportFragmentManager.fragments.last()
        assertEquals("ReturnCodeFragment", code::class.simpleName)
        assertTrue(texts(code.requireView()).toString(), "951" in texts(code.requireView()))
    }

    @Test
    fun theReceiptRouteListsTheReceiptsOfATransaction() {
        val activity = loggedIn()
        // ReceiptDetails with a transaction id first opens a list of that transaction's receipts,
        // and a receipt opens from that list.
        AppRunner.navigate(activity, Route.ReceiptDetails("901"))

        val root = AppRunner.shown<ReceiptListFragment>(activity).requireView()
        AppRunner.clickText(activity, root, context.getString(R.string.receipt))
        assertTrue(AppRunner.shown<ReceiptDetailsFragment>(activity).viewBinding.receiptImage.drawable != null)
    }

    @Test
    fun aTransactionWithoutReceiptHasNoReceiptScreen() {
        val activity = loggedIn()
        AppRunner.navigate(activity, Route.ReceiptDetails("902"))

        // Transaction 902 has no receipt, so no receipt list may appear.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ReceiptListFragment })
    }

    @Test
    fun anExpiredTokenWhileTheServerIsDownKeepsTheCustomerLoggedIn() {
        // With a two-second token lifetime, the two-second sleep lets the access token expire, and
        // stopping the server makes any refresh fail; the account menu item must still be visible
        // afterwards.
        standIn.server.accessTokenTtlSeconds = 2
        val activity = loggedIn()
        Thread.sleep(2_000)
        standIn.server.stop()
        AppRunner.navigate(activity, Route.TransactionList)

        assertTrue(activity.viewBinding.navigationView.menu.findItem(R.id.nav_account).isVisible)
    }

    @Test
    fun aGuestIsAskedToLogInInsteadOfSeeingTransactions() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.TransactionList)

        assertTrue(activity.supportFragmentManager.fragments.none { it is TransactionListFragment })
        // A guest is kept off the list and told through a toast that shows the login-required
        // text.
        assertEquals(context.getString(R.string.error_login_required), ShadowToast.getTextOfLatestToast())
    }
}
