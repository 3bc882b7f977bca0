/*
 * Sends analytics events for rewards through the inherited dispatch: a refresh, opening a reward
 * and adding a reward to the shopping list.
 */
package de.tortanix.campaign.feature.reward

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.campaign.domain.model.Reward
import javax.inject.Inject

class RewardEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onRefresh() = dispatch(Event(REFRESH))

    fun onClickReward(reward: Reward) = dispatch(Event(VIEW, reward.toParams()))

    fun onClickAddShoppingListItem(reward: Reward) = dispatch(Event(ADD_SHOPPING_LIST_ITEM, reward.toParams()))

    /**
     * Reward events carry the reward id, and the reward title as the name parameter.
     */
    private fun Reward.toParams() = EventParams(id = id, name = title).asMap()

    private companion object {
        const val REFRESH = "reward_refresh"
        const val VIEW = "reward_view"
        const val ADD_SHOPPING_LIST_ITEM = "reward_add_shopping_list_item"
    }
}
