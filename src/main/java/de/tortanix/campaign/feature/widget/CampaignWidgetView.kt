/*
 * Compound view that inflates ViewCampaignWidgetBinding straight into itself, attached, so the
 * layout's views become its children; the mapper's setup and setState drive it.
 */
package de.tortanix.campaign.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import de.tortanix.campaign.feature.databinding.ViewCampaignWidgetBinding
import de.tortanix.ui.view.BindingWidget

class CampaignWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewCampaignWidgetBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewCampaignWidgetBinding =
        ViewCampaignWidgetBinding.inflate(inflater, this, true)
}
