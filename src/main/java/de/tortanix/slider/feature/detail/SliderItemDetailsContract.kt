package de.tortanix.slider.feature.detail

import android.os.Parcelable
import de.tortanix.slider.feature.widget.SliderWidgetContract
import de.tortanix.ui.image.UiImage
import kotlinx.parcelize.Parcelize

object SliderItemDetailsContract {

    /** The slider item the widget handed over; [imageUrl] and [url] are null where it has none. */
    @Parcelize
    data class Arguments(
        val id: String,
        val title: String?,
        val imageUrl: String?,
        val url: String?,
    ) : Parcelable
}

fun SliderWidgetContract.Item.toArguments() = SliderItemDetailsContract.Arguments(
    id = id,
    title = title,
    imageUrl = (image as? UiImage.Url)?.imageUrl,
    url = url,
)
