/*
 * Merges a url and loading flag into screen State, and builds a Store's Bonial url from the first
 * region that has an external id.
 */
package de.tortanix.bonial.feature.web

import de.tortanix.bonial.domain.model.BonialConfig
import de.tortanix.merchant.domain.model.Store

// Stays loading while the page still reports partial progress.
fun BonialContract.State.update(url: String?, isLoading: Boolean): BonialContract.State = copy(
    url = url,
    isLoading = isLoading || progress in 1..99,
)

fun Store.getBonialUrl(): String? = getBonialConfig()?.url

private fun Store.getBonialConfig(): BonialConfig? =
    getExternalId()?.let { externalId ->
        BonialConfig(externalId)
    }

/**
 * Null regions, or no region with an external id, yields null and so no url.
 */
private fun Store.getExternalId(): String? = regions?.mapNotNull { it.externalId }?.firstOrNull()
