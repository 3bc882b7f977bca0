/*
 * Feeds https links on the app's host through DeepLinkRepository.getRoute and compares the Route
 * returned, or null when no pattern matches. Ids and codes come from path segments or from the
 * code query parameter.
 */
package de.tortanix.bela.navigation.deeplink

import de.tortanix.bela.navigation.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J03: links of the app's host become routes, with the id or code they carry.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRepositoryTest {
    private val repository = DeepLinkRepository(RuntimeEnvironment.getApplication())

    /**
     * Prefixes every path with the app's host, so only the path and query differ between cases.
     */
    private fun route(path: String) = repository.getRoute("https://app.bela.example$path")

    @Test
    fun linksBecomeRoutesWithTheirIdsAndCodes() {
        assertEquals(Route.Home, route("/home"))
        assertEquals(Route.TransactionDetails(transactionId = "4711"), route("/transactions/4711"))
        // The capitalized Campaigns segment has to match as written.
        assertEquals(Route.CampaignRewardList(code = "SUMMER24"), route("/Campaigns/SUMMER24/rewards"))
        assertEquals(Route.ConfirmEmail(code = "c0de"), route("/account/email/confirm?code=c0de"))
        assertEquals(Route.AddBelaBusinessClientCard(code = "9001"), route("/business-client-card?code=9001"))
    }

    @Test
    fun anEscapedPlusOrPercentInACodeIsDecodedOnce() {
        // %2B decodes to a plus, not a space, and %25 decodes to a percent sign that is not
        // decoded again.
        assertEquals(Route.ConfirmEmail(code = "a+b"), route("/account/email/confirm?code=a%2Bb"))
        assertEquals(Route.ConfirmEmail(code = "50%"), route("/account/email/confirm?code=50%25"))
    }

    @Test
    fun unmatchedLinksAndLinksWithoutTheirCodeGiveNoRoute() {
        // A non-numeric id, an extra segment, or a confirm link without its code each give null.
        assertNull(route("/transactions/not-an-id"))
        assertNull(route("/home/extra"))
        assertNull(route("/account/email/confirm"))
    }
}
