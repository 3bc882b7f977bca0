/*
 * Defines the info page's state, the user's clicks and the one-off effects they lead to. The state
 * holds only the rows from InfoRepository.getDetails. The effects carry what navigation needs: web
 * content, the package name for the store page, or the license list.
 */
package de.tortanix.info.feature

import de.tortanix.license.domain.model.License
import de.tortanix.ui.Details
import de.tortanix.web.domain.model.WebContent

object InfoContract {

    /**
     * Defaults to no rows; setState then clears the group and adds nothing.
     */
    data class State(
        val about: List<Details> = emptyList(),
    )

    sealed class Action {
        object ClickAboutUs : Action()
        object ClickApp : Action()
        object ClickImprint : Action()
        object ClickLicenses : Action()
        object ClickPrivacyPolicy : Action()
        object ClickTermsAndConditions : Action()
        object ClickWebsite : Action()
        object ClickContactForm : Action()
        object ClickFaq : Action()
    }

    sealed class Effect {
        data class NavigateToAbout(val content: WebContent) : Effect()
        data class NavigateToWebsite(val content: WebContent) : Effect()
        data class NavigateToImprint(val content: WebContent) : Effect()
        data class NavigateToTerms(val content: WebContent) : Effect()
        data class NavigateToPrivacyPolicy(val content: WebContent) : Effect()
        data class NavigateToPlayStore(val packageName: String) : Effect()
        data class NavigateToLicenses(val licenses: List<License>) : Effect()
        data class NavigateToFaq(val content: WebContent) : Effect()
        data class NavigateToContactForm(val content: WebContent) : Effect()
    }
}
