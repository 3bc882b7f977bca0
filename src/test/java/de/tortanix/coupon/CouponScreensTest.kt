/*
 * Opens the coupon screens of the running app under Robolectric and checks them through their
 * views and the screen description. Each test starts the launcher activity, navigates by Route and
 * finds the shown fragment, or the pager or list inside it. The pager tests check item count and
 * starting page for a guest and for a logged-in customer, and the empty case after the server's
 * coupon list is cleared. The details tests open coupon 402 and its code screen, which must draw a
 * non-empty bitmap. One test shows the personalized list as a dialog directly and taps its first
 * row.
 */
package de.tortanix.coupon

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.presentation.coupon.CouponDetailsFragment
import de.tortanix.bela.presentation.coupon.CouponPagerFragment
import de.tortanix.bela.presentation.coupon.PersonalizedCouponListFragment
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J33, J34: the coupons of the stand-in in the coupon pager (as the home widget opens it) and a coupon link's details, whose code opens for the till.
 */
@RunWith(RobolectricTestRunner::class)
class CouponScreensTest {
    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter, so each use reads the server that the rule currently holds.
     */
    private val server get() = standIn.server

    /**
     * Looks the pager up again on each call, inside the currently shown CouponPagerFragment.
     */
    private fun MainActivity.pager() =
        AppRunner.shown<CouponPagerFragment>(this).requireView().findViewById<ViewPager2>(R.id.viewPager)

    @Test
    fun theCouponPagerOpensAtTheCouponTheWidgetNamed() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        // The argument 1 asks for the second page, which the assertion on currentItem expects.
        AppRunner.navigate(activity, Route.CouponPager(1))

        // Guests get the general coupons, the soonest to end first.
        assertEquals(2, activity.pager().adapter?.itemCount)
        assertEquals(1, activity.pager().currentItem)
        assertTrue(AppRunner.describe(activity).any { it.endsWith("10 % auf Obst und Gemüse") })
    }

    @Test
    fun aCouponsDetailsShowTheCoupon() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.CouponDetails("402"))

        AppRunner.shown<CouponDetailsFragment>(activity)
        val texts = AppRunner.describe(activity)
        assertTrue(texts.toString(), texts.any { it.endsWith("Zweiter Kaffee gratis") })
    }

    @Test
    fun aCouponsCodeOpensForTheTill() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.CouponDetails("402"))

        // Clicking the code button opens the code screen, and settle waits for the description
        // before checking it.
        AppRunner.shown<CouponDetailsFragment>(activity).requireView().findViewById<android.view.View>(R.id.buttonCode).performClick()
        AppRunner.settle { AppRunner.describe(activity) }

        // The code screen is the last fragment added to the activity's manager, and it is checked
        // by class name only.
        val code = activity.supportFragmentManager.fragments.last()
        assertEquals("CouponCodeFragment", code::class.simpleName)
        assertTrue(AppRunner.describe(activity).any { it.endsWith(": 402") })
        assertTrue(AppRunner.describe(activity).any { it.endsWith(": Coupon code") })
        // A positive bitmap width shows that a code image was drawn into the ImageView.
        assertTrue((code.requireView().findViewById<ImageView>(R.id.ivCode).drawable as BitmapDrawable).bitmap.width > 0)
    }

    @Test
    fun withoutCouponsThePagerSaysSo() {
        // Cleared before the app starts, so the first coupon load already finds none.
        server.couponRoutes.coupons.clear()
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.CouponPager(null))

        assertEquals(0, activity.pager().adapter?.itemCount)
        assertTrue(AppRunner.describe(activity).any { it.endsWith("There are no coupons right now.") })
    }

    @Test
    fun theCustomersOwnCouponIsListedOnlyOnceLoggedIn() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.CouponPager(2))
        assertEquals(2, activity.pager().adapter?.itemCount)
        assertFalse(AppRunner.describe(activity).any { it.endsWith("5 € zum Geburtstag") })
        // Dismissed so that the pager can be opened again after the login.
        AppRunner.shown<CouponPagerFragment>(activity).dismiss()

        AppRunner.logIn(activity)
        AppRunner.navigate(activity, Route.CouponPager(2))

        // Personalized coupons come last.
        assertEquals(3, activity.pager().adapter?.itemCount)
        // Jumps without animation to the third page, where the personalized coupon comes last,
        // then waits for the description.
        activity.pager().setCurrentItem(2, false)
        AppRunner.settle { AppRunner.describe(activity) }
        assertTrue(AppRunner.describe(activity).any { it.endsWith("5 € zum Geburtstag") })
    }

    @Test
    fun thePersonalizedCouponListShowsTheCustomersCouponAndATapOpensIt() {
        // No route or link of the app opens the lists (README), so one is shown as the app shows its screens.
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.logIn(activity)
        // No route opens this list, so it is shown as a dialog on the activity's fragment manager.
        PersonalizedCouponListFragment().showDialog(activity.supportFragmentManager)
        val list = AppRunner.shown<PersonalizedCouponListFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // settle waits on the adapter's item count, which is filled only after the list has
        // loaded.
        AppRunner.settle { list.adapter?.itemCount }
        assertEquals(1, list.adapter?.itemCount)

        // The !! fails the test if no view holder is bound at position 0.
        AppRunner.click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        AppRunner.shown<CouponDetailsFragment>(activity)
        assertTrue(AppRunner.describe(activity).any { it.endsWith("5 € zum Geburtstag") })
    }
}
