package de.tortanix.info.domain.repository

import de.tortanix.info.feature.InfoContract
import de.tortanix.license.domain.model.License
import de.tortanix.ui.Details
import de.tortanix.web.domain.model.WebContent

/**
 * Facts about the installed app: its build mode, package name, version details and the web pages
 * of the operator.
 */
interface InfoRepository {
    val isProduction: Boolean

    val isDebug: Boolean

    val isDevMode: Boolean

    fun getPackageName(): String

    /** The rows of the info page; each link row sends its click to [onEvent]. */
    fun getDetails(onEvent: (InfoContract.Action) -> Unit): List<Details>

    fun getAboutUs(): WebContent

    fun getWebsite(): WebContent

    fun getImprint(): WebContent

    fun getTermsAndConditions(): WebContent

    fun getPrivacyPolicy(): WebContent

    fun getFaq(): WebContent

    fun getContactForm(): WebContent

    fun getLicenses(): List<License>
}
