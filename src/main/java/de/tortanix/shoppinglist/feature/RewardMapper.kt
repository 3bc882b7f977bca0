package de.tortanix.shoppinglist.feature

import de.tortanix.campaign.domain.model.Reward
import de.tortanix.shoppinglist.domain.model.Item

/**
 * A loyalty reward as a shopping list entry: its title, image and first PLU as product.
 */
object RewardMapper {

    fun mapToShoppingListItem(reward: Reward): Item = Item(
        name = reward.title,
        image = reward.imageUrl,
        productId = reward.pluCodes.firstOrNull(),
    )
}
