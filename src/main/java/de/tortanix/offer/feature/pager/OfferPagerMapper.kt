/*
 * Turns domain offers into pager pages and drives the pager views. toItems maps each offer to an
 * item with a formatted validity line, and State.update folds the latest items and loading flag
 * into the state. setup installs the adapter and the page callback. setState then pushes each
 * state into the appbar, empty view and pager. Page changes and action-button taps go back out as
 * Actions through the onEvent given to setup.
 */
package de.tortanix.offer.feature.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import de.tortanix.offer.domain.model.Offer
import de.tortanix.offer.feature.R
import de.tortanix.offer.feature.databinding.ContentOfferPagerBinding
import de.tortanix.offer.feature.databinding.VhOfferPageBinding
import de.tortanix.offer.feature.pager.OfferPagerContract.Action
import de.tortanix.offer.feature.pager.OfferPagerContract.EmptyViewState
import de.tortanix.offer.feature.pager.OfferPagerContract.Item
import de.tortanix.offer.feature.pager.OfferPagerContract.State
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.ui.view.setVisible
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * validTo is formatted in the medium localized date style of the default locale and passed as the
 * argument of offer_valid_to_x. A null description stays null.
 */
fun List<Offer>.toItems(): List<Item> = map { offer ->
    Item(
        id = offer.id,
        title = offer.title.toUiText(),
        text = R.string.offer_valid_to_x.toUiText(offer.validTo.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))),
        description = offer.description?.toUiText(),
        image = offer.imageUrl.toUiImage(),
    )
}

/**
 * The empty view shows the loading message while a load runs and the default message otherwise.
 * For example, isLoading true gives EmptyViewState.Loading.
 */
fun State.update(items: List<Item>, isLoading: Boolean): State = copy(
    items = items,
    emptyViewState = if (isLoading) EmptyViewState.Loading else EmptyViewState.Default,
    isLoading = isLoading,
)

class OfferPageAdapter(onEvent: (Action) -> Unit) : RecyclerViewAdapter<Item, Action>(onEvent) {

    // Pages count as the same when their offer ids match.
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OfferPageViewHolder(VhOfferPageBinding.inflate(inflater, parent, false))
}

class OfferPageViewHolder(viewBinding: VhOfferPageBinding) :
    ViewBindingHolder<Item, Action, VhOfferPageBinding>(viewBinding) {

    override fun bind(viewBinding: VhOfferPageBinding, item: Item, onEvent: (Action) -> Unit) {
        viewBinding.imageView.setImage(item.image)
        viewBinding.titleView.setText(item.title)
        viewBinding.textView.showWithText(item.text)
        viewBinding.descriptionView.showWithText(item.description)
        // Sends the holder's position at tap time. This can be NO_POSITION (-1) while the page is
        // being removed.
        viewBinding.buttonAction.setOnClickListener { onEvent(Action.ClickAction(absoluteAdapterPosition)) }
    }
}

fun ContentOfferPagerBinding.setup(onEvent: (Action) -> Unit) {
    viewPager.adapter = OfferPageAdapter(onEvent)
    // setup should run once per binding, because each call registers another callback and every
    // registered callback reports page changes.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        // ViewPager2 also calls onPageSelected for setCurrentItem, so the jump in setState is
        // reported as PageChanged too.
        override fun onPageSelected(position: Int) {
            onEvent(Action.PageChanged(position))
        }
    })
}

/** The pager turns to [State.index] once the items are there. */
fun ContentOfferPagerBinding.setState(state: State, onUpdated: (List<Item>) -> Unit = {}) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    emptyView.setState(state.emptyViewState)
    // The empty view is visible only while there are no items, whatever its state text.
    emptyView.setVisible(state.items.isEmpty())
    (viewPager.adapter as? OfferPageAdapter)?.update(state.items) { items ->
        state.index?.takeIf { it in items.indices && it != viewPager.currentItem }?.let { viewPager.setCurrentItem(it, false) }
        // Runs after any jump, with the list the adapter now holds.
        onUpdated(items)
    }
}
