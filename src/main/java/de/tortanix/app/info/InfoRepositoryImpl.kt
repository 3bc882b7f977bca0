/*
 * Serves the info and licence screens. It gives the build flags and package name, the rows of the
 * info list, and the titled web pages behind those rows. It also gives the list of licences.
 * getDetails builds rows whose clicks send InfoContract actions back through onEvent. Page
 * addresses and licence entries are read from app resources at each call.
 */
package de.tortanix.app.info

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.bela.R
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.info.feature.InfoContract
import de.tortanix.license.domain.model.License
import de.tortanix.license.domain.repository.LicenseRepository
import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.text.toUiText
import de.tortanix.web.domain.model.WebContent
import javax.inject.Inject
import org.json.JSONArray

class InfoRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataSource: InfoDataSource,
) : InfoRepository, LicenseRepository {

    override val isProduction: Boolean get() = dataSource.isProduction

    override val isDebug: Boolean get() = dataSource.isDebug

    override val isDevMode: Boolean get() = dataSource.isDevMode

    override fun getPackageName(): String = context.packageName

    /**
     * The first row shows the app name and version and ends with a divider. For example,
     * versionName 1.2.0 and versionCode 120 are the two format arguments of info_version. Eight
     * link rows follow in the order written.
     */
    override fun getDetails(onEvent: (InfoContract.Action) -> Unit): List<Details> = DetailsBuilder().apply {
        row {
            title = R.string.app_name.toUiText()
            text1 = R.string.info_version.toUiText(dataSource.versionName, dataSource.versionCode)
            onClick = { onEvent(InfoContract.Action.ClickApp) }
            divider = true
        }
        link(R.string.info_about_us) { onEvent(InfoContract.Action.ClickAboutUs) }
        link(R.string.info_website) { onEvent(InfoContract.Action.ClickWebsite) }
        link(R.string.info_faq) { onEvent(InfoContract.Action.ClickFaq) }
        link(R.string.info_contact_form) { onEvent(InfoContract.Action.ClickContactForm) }
        link(R.string.info_terms) { onEvent(InfoContract.Action.ClickTermsAndConditions) }
        link(R.string.info_privacy_policy) { onEvent(InfoContract.Action.ClickPrivacyPolicy) }
        link(R.string.info_imprint) { onEvent(InfoContract.Action.ClickImprint) }
        link(R.string.info_licenses) { onEvent(InfoContract.Action.ClickLicenses) }
    }.build()

    /**
     * A link row has only a title and a click, with no text and no divider.
     */
    private fun DetailsBuilder.link(@StringRes title: Int, onClick: () -> Unit) = row {
        this.title = title.toUiText()
        this.onClick = onClick
    }

    /**
     * Each page title reuses the string of its link row, so the list entry and the page carry the
     * same title.
     */
    override fun getAboutUs() = webContent(R.string.info_about_us, R.string.web_url_about_us)

    override fun getWebsite() = webContent(R.string.info_website, R.string.web_url_website)

    override fun getImprint() = webContent(R.string.info_imprint, R.string.web_url_imprint)

    override fun getTermsAndConditions() = webContent(R.string.info_terms, R.string.web_url_terms)

    override fun getPrivacyPolicy() = webContent(R.string.info_privacy_policy, R.string.web_url_privacy_policy)

    override fun getFaq() = webContent(R.string.info_faq, R.string.web_url_faq)

    override fun getContactForm() = webContent(R.string.info_contact_form, R.string.web_url_contact_form)

    /** The addresses are settings (res/values/web.xml). */
    private fun webContent(@StringRes title: Int, @StringRes url: Int) =
        WebContent(title = title.toUiText(), url = context.getString(url))

    /** The libraries of this build, from res/raw/licenses.json. */
    override fun getLicenses(): List<License> {
        // Reads the whole raw resource as text; use closes the stream even when reading fails.
        val text = context.resources.openRawResource(R.raw.licenses).bufferedReader().use { it.readText() }
        // Throws JSONException if the text is not a JSON array.
        val array = JSONArray(text)
        // Builds one License per array entry, in order. An empty array gives an empty list. An
        // entry missing any of the four keys makes getString throw JSONException.
        return List(array.length()) { index ->
            val item = array.getJSONObject(index)
            License(
                name = item.getString("name"),
                artifact = item.getString("artifact"),
                license = item.getString("license"),
                url = item.getString("url"),
            )
        }
    }
}
