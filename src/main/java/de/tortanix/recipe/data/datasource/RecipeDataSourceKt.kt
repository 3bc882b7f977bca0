package de.tortanix.recipe.data.datasource

import de.tortanix.recipe.domain.model.Recipe

/**
 * An empty list counts as outdated, which forces a refresh.
 */
fun isOutdated(data: List<Recipe>): Boolean = data.isEmpty()
