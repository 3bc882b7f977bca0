/*
 * Maps coupons into pager pages and renders the pager screen. toItems and update build State from
 * coupons and the loading flag. CouponPageAdapter creates a CouponPageViewHolder per page, which
 * binds an Item and reports code clicks. setup installs the adapter and reports page selections.
 * setState renders State and moves the pager to State.index once the adapter holds the new items.
 */
package de.tortanix.coupon.feature.pager

import androidx.viewpager2.widget.ViewPager2
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.R
import de.tortanix.coupon.feature.databinding.ContentCouponPagerBinding
import de.tortanix.coupon.feature.databinding.VhCouponPageBinding
import de.tortanix.coupon.feature.pager.CouponPagerContract.Action
import de.tortanix.coupon.feature.pager.CouponPagerContract.EmptyViewState
import de.tortanix.coupon.feature.pager.CouponPagerContract.Item
import de.tortanix.coupon.feature.pager.CouponPagerContract.State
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
 * Order follows the input list, so a page's position matches its coupon's index. The valid-to text
 * uses the default locale's medium date style.
 */
fun List<Coupon>.toItems(): List<Item> = map { coupon ->
    Item(
        id = coupon.id,
        title = coupon.title.toUiText(),
        text = R.string.coupon_valid_to_x.toUiText(coupon.validTo.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))),
        description = coupon.description?.toUiText(),
        image = coupon.imageUrl?.toUiImage(),
    )
}

/**
 * emptyViewState follows isLoading alone, so the loading message shows while loading and the empty
 * message otherwise.
 */
fun State.update(items: List<Item>, isLoading: Boolean): State = copy(
    items = items,
    emptyViewState = if (isLoading) EmptyViewState.Loading else EmptyViewState.Default,
    isLoading = isLoading,
)

class CouponPageAdapter(onEvent: (Action) -> Unit) : RecyclerViewAdapter<Item, Action>(onEvent) {

    // Pages are matched by coupon id, so a page whose text changed is still treated as the same
    // page.
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id

    // Inflated with the pager as parent but not attached, so each page gets the pager's layout
    // params and the adapter adds it itself.
    override fun onCreateViewHolder(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup, viewType: Int) =
        CouponPageViewHolder(VhCouponPageBinding.inflate(inflater, parent, false))
}

class CouponPageViewHolder(viewBinding: VhCouponPageBinding) :
    ViewBindingHolder<Item, Action, VhCouponPageBinding>(viewBinding) {

    override fun bind(viewBinding: VhCouponPageBinding, item: Item, onEvent: (Action) -> Unit) {
        viewBinding.imageView.setImage(item.image)
        viewBinding.titleView.setText(item.title)
        viewBinding.textView.showWithText(item.text)
        viewBinding.descriptionView.showWithText(item.description)
        // The listener is replaced on every bind and reads absoluteAdapterPosition only when
        // tapped, so a reused page reports its current position, or -1 while it is being removed.
        viewBinding.buttonCode.setOnClickListener { onEvent(Action.ClickCode(absoluteAdapterPosition)) }
    }
}

fun ContentCouponPagerBinding.setup(onEvent: (Action) -> Unit) {
    viewPager.adapter = CouponPageAdapter(onEvent)
    // Every page selection, whether by swipe or by setCurrentItem in setState, is sent as
    // PageChanged.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onEvent(Action.PageChanged(position))
        }
    })
}

/** The pager turns to [State.index] once the items are there. */
fun ContentCouponPagerBinding.setState(state: State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    emptyView.setState(state.emptyViewState)
    // Visibility depends only on whether items is empty, apart from which of the two messages is
    // set.
    emptyView.setVisible(state.items.isEmpty())
    (viewPager.adapter as? CouponPageAdapter)?.update(state.items) { items ->
        val index = state.index ?: return@update
        // With index 2 and three items, the pager jumps to page 2 without animation. With two
        // items, or when page 2 is already current, nothing happens.
        if (index in items.indices && viewPager.currentItem != index) viewPager.setCurrentItem(index, false)
    }
}
