/*
 * Calls getMenu directly for combinations of login state, a stored card and loading. It then
 * compares the ids of the entries that are visible or disabled.
 */
package de.tortanix.bela.main.feature

import de.tortanix.bela.whitelabel.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * J02: the drawer entries the account state calls for.
 */
class MainMenuTest {

    /**
     * Visibility is checked with loading off, so no entry is held back by it.
     */
    private fun visibleIds(isAuthenticated: Boolean, hasCard: Boolean) =
        getMenu(isAuthenticated, hasCard, loading = false).filter { it.isVisible }.map { it.id }.toSet()

    @Test
    fun signedInCustomersSeeTheirAccountEntriesAndGuestsTheLogin() {
        assertEquals(
            setOf(R.id.nav_account, R.id.nav_payment_methods, R.id.nav_transactions, R.id.nav_logout),
            visibleIds(isAuthenticated = true, hasCard = false),
        )
        assertEquals(setOf(R.id.nav_login), visibleIds(isAuthenticated = false, hasCard = false))
        // A stored card adds the card entry even for a guest.
        assertEquals(setOf(R.id.nav_login, R.id.nav_bbcc), visibleIds(isAuthenticated = false, hasCard = true))
    }

    @Test
    fun loginAndLogoutWaitWhileTheAccountLoads() {
        // A list, not a set, so the order login before logout is checked too.
        val disabled = getMenu(isAuthenticated = false, hasCard = false, loading = true).filterNot { it.isEnabled }.map { it.id }
        assertEquals(listOf(R.id.nav_login, R.id.nav_logout), disabled)
    }
}
