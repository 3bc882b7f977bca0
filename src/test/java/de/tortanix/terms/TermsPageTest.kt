/*
 * Starts the launcher activity with StandInRule in place and triggers the drawer's terms menu item
 * directly on the navigation menu. Once the UI has settled, it checks that a TermsFragment is
 * shown and that some described text ends with the expected terms sentence.
 */
package de.tortanix.terms

import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.presentation.terms.TermsFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J68: the drawer's terms entry shows the terms and conditions the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class TermsPageTest {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun theDrawersTermsEntryShowsTheServedTerms() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        activity.viewBinding.navigationView.menu.performIdentifierAction(R.id.nav_terms, 0)
        AppRunner.settle { AppRunner.describe(activity) }

        AppRunner.shown<TermsFragment>(activity)
        val texts = AppRunner.describe(activity)
        // On failure, the assertion message lists every described text.
        assertTrue(texts.toString(), texts.any { it.endsWith("Allgemeine Geschäftsbedingungen, Fassung Oktober 2026.") })
    }
}
