/*
 * Builds a new Item from a reward's title and imageUrl. productId is the first of pluCodes, or
 * null when that list is empty.
 */
package de.tortanix.shoppinglist.feature

import de.tortanix.campaign.domain.model.Reward
import de.tortanix.shoppinglist.domain.model.Item

object RewardMapper {
    fun mapToShoppingListItem(reward: Reward) = Item(
        name = reward.title,
        image = reward.imageUrl,
        productId = reward.pluCodes.firstOrNull(),
    )
}
