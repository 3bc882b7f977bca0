/*
 * Packs a store's email, phone, mobile and website into ContactColumns and serializes them to a
 * JSON string for storage; one non-null field is enough to produce JSON.
 */
package de.tortanix.whitelabel.data.mapper

import de.tortanix.data.serialization.Json
import de.tortanix.merchant.domain.model.Store
import de.tortanix.whitelabel.data.db.entity.ContactColumns

object ContactDomainMapper {

    /**
     * The store's contact as JSON of [ContactColumns]; null when it has none.
     */
    fun mapToEntity(store: Store): String? =
        ContactColumns(
            email = store.email,
            phone = store.phoneNumber,
            mobile = store.mobileNumber,
            website = store.website,
        ).takeIf { it.email != null || it.phone != null || it.mobile != null || it.website != null }
            ?.let { Json.serialize(it) }
}
