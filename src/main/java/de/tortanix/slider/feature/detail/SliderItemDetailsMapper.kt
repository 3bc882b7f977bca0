/*
 * Fills the shared details layout with a slider item passed in as arguments. The toolbar shows the
 * title and calls onBack on navigation, and the content is rebuilt from the rows that
 * DetailsBuilder produces.
 */
package de.tortanix.slider.feature.detail

import de.tortanix.slider.feature.R
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

/** The item's image and title; the row to its link only where it has one. */
fun ContentDetailsBinding.setState(
    arguments: SliderItemDetailsContract.Arguments,
    onBack: () -> Unit,
    onClickUrl: (String) -> Unit,
) {
    appbar.setTitle(arguments.title?.toUiText())
    appbar.setNavigationOnClickListener(onBack)
    // Pull-to-refresh is turned off because everything shown comes from the arguments, and no
    // refresh listener is set.
    swipeRefreshLayout.isEnabled = false
    // The group is cleared first, so a repeated call replaces the rows instead of adding a second
    // copy.
    groupView.clear()
    DetailsBuilder().apply {
        row {
            avatar = arguments.imageUrl?.toUiImage()
            headline = arguments.title?.toUiText()
        }
        arguments.url?.let { url ->
            row {
                iconStart = R.drawable.ic_website.toUiImage()
                text1 = R.string.slider_item_open.toUiText()
                // The click passes the captured url, already checked as non-null, to the caller.
                onClick = { onClickUrl(url) }
            }
        }
    }.build().forEach { groupView.addDetails(it) }
}
