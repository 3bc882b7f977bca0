/*
 * Runs the full app under Robolectric with StandInRule and walks the loyalty screens through their
 * views. openLoyaltyPage starts the launcher activity, selects the loyalty tab, waits for the
 * screen to settle and returns the one MainLoyaltyFragment inside the nav host. The tests check
 * the campaign widget's texts, the reward list with its toast and stored shopping-list row, and
 * the path from the widget through the terms dialog to the joined campaign and its transactions.
 * shoppingListNames reads the app's database file directly to confirm what the app saved.
 */
package de.tortanix.campaign

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.navigation.Route
import de.tortanix.campaign.feature.MainLoyaltyFragment
import de.tortanix.campaign.feature.detail.CampaignDetailsFragment
import de.tortanix.campaign.feature.reward.list.RewardCardView
import de.tortanix.campaign.feature.reward.list.RewardListFragment
import de.tortanix.campaign.feature.terms.AcceptTermsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * J48-J50 through the running app: the loyalty page of the bottom menu, a campaign taken part in
 * after its terms, its rewards put on the shopping list.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyScreensTest {
    /**
     * JUnit applies the rule around every test. These tests expect the campaign, reward and card
     * data that its server provides.
     */
    @get:Rule
    val standIn = StandInRule()

    private fun openLoyaltyPage(): Pair<MainActivity, MainLoyaltyFragment> {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        // Setting the selected item id switches tabs the way a tap would. settle is then given the
        // screen description to wait on.
        activity.viewBinding.bottomNavigation.selectedItemId = R.id.nav_home_loyalty
        AppRunner.settle { AppRunner.describe(activity) }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // single() throws if the nav host holds no MainLoyaltyFragment or more than one, which
        // fails the test early.
        return activity to navHost.childFragmentManager.fragments.filterIsInstance<MainLoyaltyFragment>().single()
    }

    private fun MainActivity.texts() = AppRunner.describe(this)

    @Test
    fun theLoyaltyPageShowsTheCurrentCampaignToTakePartIn() {
        val (activity, page) = openLoyaltyPage()

        val widget = page.viewBinding.campaignWidget.viewBinding
        assertEquals("Collect points", widget.tvTitle.text.toString())
        assertEquals("Participate", widget.buttonParticipate.text.toString())
        // Description lines are matched only on the part after ": ". The whole description is the
        // failure message.
        assertTrue(activity.texts().toString(), activity.texts().any { it.endsWith(": Join Bela Bonus and collect a point for every euro.") })
    }
    @Test
    fun theRewardsOfACampaignAreListedAndOneGoesOnTheShoppingList() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        // Opens the campaign details directly by route, without going through the loyalty page.
        AppRunner.navigate(activity, Route.CampaignDetails("BONUS"))
        AppRunner.shown<CampaignDetailsFragment>(activity).viewBinding.buttonRewards.performClick()
        AppRunner.settle { activity.texts() }
        val list = AppRunner.shown<RewardListFragment>(activity).viewBinding.recyclerView
        // Two rewards are expected for this campaign, the same count the use-case test finds
        // stored.
        assertEquals(2, list.adapter?.itemCount)
        // Reads only the rows that are laid out. single then needs exactly one of them to be
        // titled Coffee mug.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as RewardCardView }

        rows.single { it.rewardView.viewBinding.tvTitle.text.toString() == "Coffee mug" }.actionButton.performClick()
        AppRunner.settle { ShadowToast.getTextOfLatestToast() }

        // The toast is compared with the formatted string resource, so the check follows the
        // resource text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_added_x_to_shopping_list, "Coffee mug"), ShadowToast.getTextOfLatestToast())
        assertTrue(shoppingListNames().contains("Coffee mug"))
    }

    private fun shoppingListNames(): List<String> {
        // Opens a separate Room instance on the app's file app.db to read what the app wrote.
        // finally closes it even if the query throws.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java, "app.db").build()
        return try {
            // Raw SQL through the open helper reads every name in the items table. use closes the
            // cursor after the rows are collected.
            db.openHelper.readableDatabase.query("SELECT name FROM ${de.tortanix.shoppinglist.data.db.dao.DatabaseConstants.ITEMS_TABLE}").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        } finally {
            db.close()
        }
    }

    @Test
    fun aCustomerOpensTheCampaignAcceptsItsTermsAndTakesPart() {
        val (activity, page) = openLoyaltyPage()
        // The login happens while the loyalty page is already open.
        AppRunner.logIn(activity)
        page.viewBinding.campaignWidget.viewBinding.cardView.performClick()
        AppRunner.settle { activity.texts() }
        val details = AppRunner.shown<CampaignDetailsFragment>(activity).viewBinding

        details.buttonParticipate.performClick()
        AppRunner.settle { activity.texts() }
        val terms = AppRunner.shown<AcceptTermsFragment>(activity).viewBinding
        // The dialog shows the same terms sentence that the use-case test gets in TermsRequired.
        assertEquals("Points expire one year after they were collected.", terms.dialogMessage.text.toString())
        terms.dialogPositiveButton.performClick()
        // Waits until the description contains the joined-campaign title, which marks that
        // participation has finished.
        AppRunner.describeWhen(activity) { "Your Bela Bonus" in it }

        assertEquals("Your Bela Bonus", details.tvInfoTitle.text.toString())
        // The balance is shown with the campaign's currency name after the amount.
        assertEquals("0 Punkte", details.tvBalance.text.toString())
        assertEquals(View.VISIBLE, details.buttonTransactions.visibility)
        assertEquals(View.GONE, details.buttonParticipate.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        // A lambda, so each check reads the widget's binding again after going back.
        val widget = { page.viewBinding.campaignWidget.viewBinding }
        // isShown needs the button and all of its ancestors to be visible.
        AppRunner.describeWhen(activity) { widget().buttonTransactions.isShown }
        assertEquals(View.GONE, widget().buttonParticipate.visibility)

        widget().buttonTransactions.performClick() // J59: the new card's transactions
        // describeWhen returns the description it waited for, which serves as the failure message
        // below.
        val list = AppRunner.describeWhen(activity) { "No transactions yet." in it }
        // The card's program name must appear and the loading text must be gone.
        assertTrue(list, "Bonuskarte" in list && "Loading transactions…" !in list)
    }
}
