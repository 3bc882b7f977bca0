package de.tortanix.recipe.data.datasource

import de.tortanix.recipe.domain.model.Category

/**
 * An empty list counts as outdated, which forces a refresh.
 */
fun List<Category>.isOutdated(): Boolean = isEmpty()
