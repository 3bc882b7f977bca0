/*
 * Maps a leaflet into numbered page items, folds it into pager state, and wires the ViewPager2.
 * The adapter shows one image and label per page, and each page selection is sent back as
 * PageChanged. setup must run before setState, because setState only pushes items into a
 * LeafletPageAdapter that is already set.
 */
package de.tortanix.leaflet.feature.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import de.tortanix.bela.R
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.leaflet.feature.databinding.ContentLeafletPagerBinding
import de.tortanix.leaflet.feature.databinding.VhLeafletPageBinding
import de.tortanix.leaflet.feature.pager.LeafletPagerContract.Action
import de.tortanix.leaflet.feature.pager.LeafletPagerContract.Item
import de.tortanix.leaflet.feature.pager.LeafletPagerContract.State
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading

/** The pages in their order, whatever order the leaflet lists them in. */
fun Leaflet.toItems(): List<Item> = pages.sortedBy { it.number }.map { page ->
    Item(
        number = page.number,
        text = R.string.leaflet_page_x_of_y.toUiText(page.number, pages.size),
        image = page.imageUrl.toUiImage(),
    )
}

/**
 * A null leaflet keeps the previous title and pages, so only the loading flag changes until a
 * leaflet arrives.
 */
fun State.update(leaflet: Leaflet?, isLoading: Boolean): State = copy(
    title = leaflet?.title?.toUiText() ?: title,
    items = leaflet?.toItems() ?: items,
    isLoading = isLoading,
)

class LeafletPageAdapter(onEvent: (Action) -> Unit) : RecyclerViewAdapter<Item, Action>(onEvent) {

    // Pages match by number, so a new list with the same numbers reuses the same page views.
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.number == newItem.number

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LeafletPageViewHolder(VhLeafletPageBinding.inflate(inflater, parent, false))
}

class LeafletPageViewHolder(viewBinding: VhLeafletPageBinding) :
    ViewBindingHolder<Item, Action, VhLeafletPageBinding>(viewBinding) {

    override fun bind(viewBinding: VhLeafletPageBinding, item: Item, onEvent: (Action) -> Unit) {
        viewBinding.imageView.setImage(item.image)
        viewBinding.textView.setText(item.text)
    }
}

fun ContentLeafletPagerBinding.setup(onEvent: (Action) -> Unit) {
    viewPager.adapter = LeafletPageAdapter(onEvent)
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // position is an index into state.items, which the view model checks.
            onEvent(Action.PageChanged(position))
        }
    })
}

/**
 * Items are shown only when setup has installed a LeafletPageAdapter; otherwise only the app bar
 * updates.
 */
fun ContentLeafletPagerBinding.setState(state: State) {
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    (viewPager.adapter as? LeafletPageAdapter)?.update(state.items)
}
