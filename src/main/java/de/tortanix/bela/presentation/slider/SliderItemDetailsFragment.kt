/*
 * Opens a slider item's details from its arguments alone, with no view model. newInstance packs
 * the item into a bundle, and setupBinding reads the same Arguments type back and renders it. A
 * link tap builds WebContent from the item's title and the tapped URL. It then shows the web view
 * as a dialog on the parent fragment manager.
 */
package de.tortanix.bela.presentation.slider

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.getParcelable
import de.tortanix.bela.presentation.web.WebViewFragment
import de.tortanix.slider.feature.detail.SliderItemDetailsContract
import de.tortanix.slider.feature.detail.setState
import de.tortanix.slider.feature.detail.toArguments
import de.tortanix.slider.feature.widget.SliderWidgetContract
import de.tortanix.ui.text.toUiText
import de.tortanix.web.domain.model.WebContent
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

/** A slider item the user tapped: its image and title, and its link opened in the web view. */
@TrackingScreen(screenName = "Slider Item")
class SliderItemDetailsFragment : ViewBindingAppFragment() {

    companion object {
        /**
         * The item is converted with toArguments before bundling, so setupBinding must read
         * SliderItemDetailsContract.Arguments, the exact type stored here.
         */
        fun newInstance(item: SliderWidgetContract.Item) = SliderItemDetailsFragment().apply {
            arguments = item.toArguments().asBundle()
        }
    }

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentDetailsBinding::class.java)

    override fun setupBinding() {
        super.setupBinding()
        // If the arguments cannot be read, the screen closes at once instead of rendering empty
        // content.
        val arguments = requireArguments().getParcelable<SliderItemDetailsContract.Arguments>() ?: return navigateBack()
        // A null item title becomes an empty string through orEmpty, so the web view still gets a
        // title, just a blank one.
        viewBinding.setState(arguments, onBack = { navigateBack() }) { url ->
            WebViewFragment.newInstance(WebContent(arguments.title.orEmpty().toUiText(), url)).showDialog(parentFragmentManager)
        }
    }
}
