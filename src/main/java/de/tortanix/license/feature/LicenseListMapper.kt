/*
 * Builds the licence list's detail rows and the web content a licence opens, and copies rows and
 * the loading flag into state.
 */
package de.tortanix.license.feature

import de.tortanix.license.domain.model.License
import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.text.toUiText
import de.tortanix.web.domain.model.WebContent

internal fun LicenseListContract.State.update(
    details: List<Details>,
    isLoading: Boolean,
) = copy(details = details, isLoading = isLoading)

/**
 * One row per licence in list order, each with a divider and a click that sends that licence back
 * as ClickLicense.
 */
internal fun List<License>.getDetails(onEvent: (LicenseListContract.Action) -> Unit): List<Details> =
    DetailsBuilder().apply {
        forEach { license ->
            row {
                title = license.name.toUiText()
                caption = license.artifact.toUiText()
                text1 = license.license.toUiText()
                divider = true
                onClick = { onEvent(LicenseListContract.Action.ClickLicense(license)) }
            }
        }
    }.build()

/**
 * The licence page opens under the library's name.
 */
internal fun License.toWebContent() = WebContent(title = name.toUiText(), url = url)
