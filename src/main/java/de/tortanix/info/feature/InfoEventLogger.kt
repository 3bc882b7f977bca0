/*
 * Turns each click on the info page into an analytics event with a fixed name, sent through
 * EventLogger.dispatch. Only the click on a single license carries parameters; every other event
 * is its name alone.
 */
package de.tortanix.info.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.license.domain.model.License
import javax.inject.Inject

class InfoEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onClickAboutUs() = dispatch(Event(ABOUT_US))

    fun onClickWebsite() = dispatch(Event(WEBSITE))

    fun onClickImprint() = dispatch(Event(IMPRINT))

    fun onClickTermsAndConditions() = dispatch(Event(TERMS))

    fun onClickPrivacyPolicy() = dispatch(Event(PRIVACY_POLICY))

    fun onClickApp() = dispatch(Event(APP))

    fun onClickLicenses() = dispatch(Event(LICENSES))

    /**
     * The license's artifact is sent as id and its name as name, flattened into a map by asMap.
     */
    fun onClickLicense(license: License) =
        dispatch(Event(LICENSE, EventParams(id = license.artifact, name = license.name).asMap()))

    fun onClickFaq() = dispatch(Event(FAQ))

    fun onClickContact() = dispatch(Event(CONTACT))

    /**
     * These strings are the event names analytics receives, so changing one splits that event's
     * history into two names.
     */
    private companion object {
        const val ABOUT_US = "info_about_us"
        const val WEBSITE = "info_website"
        const val IMPRINT = "info_imprint"
        const val TERMS = "info_terms"
        const val PRIVACY_POLICY = "info_privacy_policy"
        const val APP = "info_app"
        const val LICENSES = "info_licenses"
        const val LICENSE = "info_license"
        const val FAQ = "info_faq"
        const val CONTACT = "info_contact"
    }
}
