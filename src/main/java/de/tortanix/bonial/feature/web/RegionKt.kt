package de.tortanix.bonial.feature.web

import de.tortanix.merchant.domain.model.Region

/** Bonial knows the retailer's regions by the retailer's own region id. */
internal val Region.externalId: String? get() = id
