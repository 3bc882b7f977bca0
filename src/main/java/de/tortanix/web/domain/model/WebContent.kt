package de.tortanix.web.domain.model

import android.os.Parcelable
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

/**
 * A web page shown in the app: its title for the app bar and its address.
 */
@Parcelize
data class WebContent(
    val title: UiText,
    val url: String,
) : Parcelable
