/*
 * Turns domain rewards into list Items, merges load results into State and binds an Item onto a
 * row view. A Reward becomes an Item with formatted prices and points, then sits in State.items,
 * then is drawn by setState. Taps go back out as Actions that carry the row's current position.
 */
package de.tortanix.campaign.feature.reward.list

import de.tortanix.campaign.domain.model.Reward
import de.tortanix.campaign.feature.R
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.hide

/**
 * A null list keeps the current items, so update(null, true) shows the Loading placeholder without
 * clearing the rows. update(emptyList(), false) clears the rows and shows the Default placeholder.
 */
internal fun RewardListContract.State.update(
    items: List<RewardListContract.Item>?,
    isLoading: Boolean
): RewardListContract.State {
    return copy(
        items = items ?: this.items,
        emptyViewState = if (isLoading) {
            RewardListContract.EmptyViewState.Loading
        } else {
            RewardListContract.EmptyViewState.Default
        },

        isLoading = isLoading
    )
}

internal fun List<Reward>.toItems(): List<RewardListContract.Item> {
    return this.map(Reward::toItem)
}

/**
 * Each price string gets its raw value as a format argument. The description and image stay null
 * when the reward has none.
 */
private fun Reward.toItem(): RewardListContract.Item {
    return RewardListContract.Item(
        id = id,
        title = title.toUiText(),
        description = description?.toUiText(),
        image = imageUrl?.toUiImage(),
        discountPrice = R.string.loyalty_reward_discount_price_x_eur.toUiText(
            discountPrice
        ),
        retailPrice = R.string.loyalty_reward_retail_price_x_eur.toUiText(originalPrice),
        pointsCost = R.string.loyalty_reward_cost_x_points.toUiText(
            pointsCost
        )
    )
}

/**
 * The subtitle is always hidden. The position lambda is only called inside the click listeners, so
 * the index is read at tap time, not at bind time.
 */
internal fun RewardView.setState(
    item: RewardListContract.Item,
    onAction: (RewardListContract.Action) -> Unit,
    position: () -> Int
) {
    with(viewBinding) {
        imageView.setImage(item.image)

        tvTitle.showWithText(item.title)
        tvSubtitle.hide()
        tvDescription.showWithText(item.description)

        tvDiscountPrice.showWithText(item.discountPrice)
        tvOriginalPrice.showWithText(item.retailPrice)
        tvPointsCost.showWithText(item.pointsCost)

        buttonAction.setOnClickListener {
            onAction(RewardListContract.Action.ClickAction(position()))
        }

        // Click on the whole reward view
        setOnClickListener {
            onAction(RewardListContract.Action.ClickItem(position()))
        }
    }
}

/**
 * The card adds no behaviour of its own; it passes everything to its inner rewardView.
 */
internal fun RewardCardView.setState(
    item: RewardListContract.Item,
    onAction: (RewardListContract.Action) -> Unit,
    position: () -> Int
) = rewardView.setState(item, onAction, position)
