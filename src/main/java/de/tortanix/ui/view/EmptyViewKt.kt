package de.tortanix.ui.view

import de.tortanix.ui.image.setImage
import de.tortanix.ui.text.setText

/**
 * A null state clears text and image; the RecyclerView that owns the view decides when it shows.
 */
fun EmptyView.setState(state: EmptyView.State?) {
    viewBinding.text.setText(state?.text)
    viewBinding.image.setImage(state?.image)
}
