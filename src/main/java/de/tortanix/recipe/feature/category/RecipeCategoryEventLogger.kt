/*
 * Reports category refreshes and category openings to analytics through the base class dispatch.
 * Opening a category sends its id and name. Event names start with recipe_category_.
 */
package de.tortanix.recipe.feature.category

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.recipe.domain.model.Category
import javax.inject.Inject

class RecipeCategoryEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onRefresh() = dispatch(Event(REFRESH))

    fun onViewCategory(category: Category) =
        dispatch(Event(VIEW, EventParams(id = category.id, name = category.name).asMap()))

    private companion object {
        const val REFRESH = "recipe_category_refresh"
        const val VIEW = "recipe_category_view"
    }
}
